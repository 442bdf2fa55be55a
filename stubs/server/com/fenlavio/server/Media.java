package com.fenlavio.server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Placeholder media: a solid colour picture per picture path, and plain bytes for a video address. */
class Media {
    static final int VIDEO_BYTES = 300 * 1024;

    /** /img/&lt;name&gt;.png: one solid colour, chosen from the name so pictures tell apart. */
    static void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath();
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        LocalServer.send(exchange, 200, "image/png", out.toByteArray());
    }

    /** /video/&lt;name&gt;: a few hundred KB, enough for a download with progress. */
    static void video(HttpExchange exchange) throws IOException {
        byte[] body = new byte[VIDEO_BYTES];
        Arrays.fill(body, (byte) 7);
        LocalServer.send(exchange, 200, "video/mp4", body);
    }
}
