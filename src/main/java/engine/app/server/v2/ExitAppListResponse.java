package engine.app.server.v2;

/**
 * One promoted app of the exit page ("exit_app_list" config list).
 */
public class ExitAppListResponse {
    public String app_list_src;
    public String app_list_button_text;
    public String app_list_redirect;
}
