package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the image generation backend (the app's backend_base_url). A plain JDK HTTP server
 * on loopback port 8091 that computes every picture from the request:
 * POST /txt2img (JSON ImageGenerationRequest) draws a width x height picture whose colours and
 * shapes come from the prompt, seed and steps (seed 0: a new seed each request), with the prompt written on it;
 * POST /img2img (multipart, photo in part "image_target") returns the photo changed by the asked
 * model (sepia for age styles, posterized for cartoon styles, else a tint), blended by strength,
 * with contrast from guidance. Both store the PNG and answer {"img": "http://127.0.0.1:8091/images/<id>.png"},
 * served by GET /images/<id>.png. GET /prompts.json serves prompts.json beside this file
 * (system property standin.prompts overrides its path). POST /serverdata echoes {"data": ...}.
 * A bad request answers 400 with {"status":"0","message":"..."}.
 */
public final class GenerationBackend {
    public static final int PORT = 8091;
    private static final int MAX_SIDE = 2048;

    private static HttpServer server;
    private static Path imageDir;

    private GenerationBackend() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        System.setProperty("java.awt.headless", "true");
        imageDir = Files.createTempDirectory("standin-images");
        HttpServer s = bind();
        s.createContext("/", GenerationBackend::handle);
        s.start();
        server = s;
    }

    // Another process (a second test run on this machine) may hold the port for a while: wait for it
    private static HttpServer bind() throws IOException {
        for (int attempt = 0; ; attempt++) {
            try {
                return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            } catch (BindException e) {
                if (attempt >= 600) {
                    throw e;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (method.equals("POST") && path.equals("/txt2img")) {
                textToImage(ex);
            } else if (method.equals("POST") && path.equals("/img2img")) {
                imageToImage(ex);
            } else if (method.equals("GET") && path.startsWith("/images/")) {
                serveImage(ex, path.substring("/images/".length()));
            } else if (method.equals("GET") && path.equals("/prompts.json")) {
                byte[] body = Files.readAllBytes(Paths.get(System.getProperty("standin.prompts",
                        "stubs/standin/backend/prompts.json")));
                send(ex, 200, "application/json", body);
            } else if (method.equals("POST") && path.equals("/serverdata")) {
                JsonObject in = JsonParser.parseString(readAll(ex.getRequestBody())).getAsJsonObject();
                if (!in.has("data")) {
                    error(ex, 400, "data is missing");
                    return;
                }
                JsonObject out = new JsonObject();
                out.addProperty("data", in.get("data").getAsString());
                send(ex, 200, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                error(ex, 404, "no such endpoint: " + method + " " + path);
            }
        } catch (BadRequest e) {
            error(ex, 400, e.getMessage());
        } catch (RuntimeException e) {
            error(ex, 400, "malformed request: " + e);
        } finally {
            ex.close();
        }
    }

    private static void textToImage(HttpExchange ex) throws IOException {
        JsonObject req = JsonParser.parseString(readAll(ex.getRequestBody())).getAsJsonObject();
        String prompt = req.has("prompt") ? req.get("prompt").getAsString().trim() : "";
        int width = req.has("width") ? req.get("width").getAsInt() : 0;
        int height = req.has("height") ? req.get("height").getAsInt() : 0;
        int seed = req.has("seed") ? req.get("seed").getAsInt() : 0;
        if (seed == 0) {
            seed = new Random().nextInt(); // seed 0 asks for a new picture each time
        }
        int steps = req.has("steps") ? req.get("steps").getAsInt() : 30;
        if (prompt.isEmpty()) {
            throw new BadRequest("prompt is empty");
        }
        if (width <= 0 || height <= 0 || width > MAX_SIDE || height > MAX_SIDE) {
            throw new BadRequest("width and height must be 1.." + MAX_SIDE + ", got " + width + "x" + height);
        }
        Random random = new Random(prompt.hashCode() * 31L + seed);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        float hue = random.nextFloat();
        g.setColor(Color.getHSBColor(hue, 0.55f, 0.85f));
        g.fillRect(0, 0, width, height);
        // More steps, more detail: one shape per ten steps
        for (int i = 0; i < Math.max(1, steps / 10); i++) {
            g.setColor(Color.getHSBColor((hue + 0.1f + random.nextFloat() * 0.3f) % 1f, 0.6f, 0.6f + random.nextFloat() * 0.4f));
            int d = Math.max(4, Math.min(width, height) / (3 + random.nextInt(5)));
            g.fillOval(random.nextInt(width), random.nextInt(height), d, d);
        }
        g.setColor(Color.getHSBColor(hue, 0.2f, 0.1f));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, Math.min(width, height) / 20)));
        drawWrapped(g, prompt, width, height);
        g.dispose();
        answerImage(ex, image);
    }

    private static void imageToImage(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data") || !type.contains("boundary=")) {
            throw new BadRequest("multipart/form-data expected");
        }
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        Map<String, byte[]> parts = parseMultipart(readBytes(ex.getRequestBody()), boundary);
        byte[] photo = parts.get("image_target");
        BufferedImage source = photo == null ? null : ImageIO.read(new ByteArrayInputStream(photo));
        if (source == null) {
            throw new BadRequest("image_target is missing or not a picture");
        }
        String model = text(parts, "model", "").toLowerCase(Locale.ROOT);
        String prompt = text(parts, "prompt", "").toLowerCase(Locale.ROOT);
        double strength = Math.max(0, Math.min(1, Double.parseDouble(text(parts, "strength", "0.5"))));
        double guidance = Double.parseDouble(text(parts, "guidance", "7.5"));
        double contrast = Math.max(0.5, Math.min(1.5, 1 + (guidance - 7.5) / 50));
        String both = model + " " + prompt;
        int mode = both.matches("(?s).*(old|aged|senior|elder|vintage).*") ? 1
                : both.matches("(?s).*(cartoon|anime|pixar|disney|ghibli).*") ? 2 : 0;
        Color tint = Color.getHSBColor((both.hashCode() & 0xffff) / 65536f, 0.7f, 1f);

        int w = source.getWidth();
        int h = source.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = source.getRGB(x, y);
                int r = (rgb >> 16) & 0xff, gr = (rgb >> 8) & 0xff, b = rgb & 0xff;
                double nr, ng, nb;
                if (mode == 1) { // sepia
                    nr = 0.393 * r + 0.769 * gr + 0.189 * b;
                    ng = 0.349 * r + 0.686 * gr + 0.168 * b;
                    nb = 0.272 * r + 0.534 * gr + 0.131 * b;
                } else if (mode == 2) { // posterize to 4 levels
                    nr = (r / 64) * 85;
                    ng = (gr / 64) * 85;
                    nb = (b / 64) * 85;
                } else { // tint
                    nr = r * tint.getRed() / 255.0;
                    ng = gr * tint.getGreen() / 255.0;
                    nb = b * tint.getBlue() / 255.0;
                }
                out.setRGB(x, y, (mix(r, nr, strength, contrast) << 16) | (mix(gr, ng, strength, contrast) << 8)
                        | mix(b, nb, strength, contrast));
            }
        }
        answerImage(ex, out);
    }

    private static int mix(int from, double to, double strength, double contrast) {
        double v = from + (to - from) * strength;
        v = (v - 128) * contrast + 128;
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    private static void answerImage(HttpExchange ex, BufferedImage image) throws IOException {
        String id = UUID.randomUUID().toString();
        ImageIO.write(image, "png", imageDir.resolve(id + ".png").toFile());
        JsonObject out = new JsonObject();
        out.addProperty("img", "http://127.0.0.1:" + server.getAddress().getPort() + "/images/" + id + ".png");
        send(ex, 200, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void serveImage(HttpExchange ex, String name) throws IOException {
        Path file = imageDir.resolve(name).normalize();
        if (!name.endsWith(".png") || !file.getParent().equals(imageDir) || !Files.isRegularFile(file)) {
            error(ex, 404, "no such image: " + name);
            return;
        }
        send(ex, 200, "image/png", Files.readAllBytes(file));
    }

    private static void drawWrapped(Graphics2D g, String text, int width, int height) {
        FontMetrics fm = g.getFontMetrics();
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.split("\\s+")) {
            if (line.length() > 0 && fm.stringWidth(line + " " + word) > width - 16) {
                lines.add(line.toString());
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        lines.add(line.toString());
        int y = Math.max(fm.getAscent(), (height - lines.size() * fm.getHeight()) / 2 + fm.getAscent());
        for (String l : lines) {
            g.drawString(l, Math.max(8, (width - fm.stringWidth(l)) / 2), y);
            y += fm.getHeight();
        }
    }

    // Splits a multipart body into its parts' bytes by part name
    private static Map<String, byte[]> parseMultipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                int end = next - 2; // the CRLF before the delimiter
                byte[] value = new byte[Math.max(0, end - (headersEnd + 4))];
                System.arraycopy(body, headersEnd + 4, value, 0, value.length);
                parts.put(name, value);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(Map<String, byte[]> parts, String name, String fallback) {
        byte[] value = parts.get(name);
        return value == null ? fallback : new String(value, StandardCharsets.UTF_8).trim();
    }

    private static void error(HttpExchange ex, int code, String message) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("status", "0");
        out.addProperty("message", message);
        send(ex, code, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String readAll(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }
}
