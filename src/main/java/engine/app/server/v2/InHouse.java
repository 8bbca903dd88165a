package engine.app.server.v2;

/**
 * One in-house (own) campaign: an image or an HTML page, and where a click leads.
 */
public class InHouse {
    public String campType;
    public String src;
    public String clicklink;
    public String click_value;
    public String html;
}
