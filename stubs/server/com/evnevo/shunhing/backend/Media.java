/*
 * Part of the replacement for the app's REST backend: stored files, the multipart reader of UploadFileList,
 * and the small PNG (captcha, solid placeholder images) and PDF (e-manuals, e-certs) it generates.
 */
package com.evnevo.shunhing.backend;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class Media {

    private Media() {
    }

    static final class StoredFile {
        final String name;
        /** The lower-case extension with its dot, e.g. ".png". */
        final String type;
        final byte[] bytes;

        StoredFile(String name, byte[] bytes) {
            this.name = name;
            this.type = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.')).toLowerCase();
            this.bytes = bytes;
        }

        String contentType() {
            switch (type) {
                case ".png": return "image/png";
                case ".jpg":
                case ".jpeg": return "image/jpeg";
                case ".pdf": return "application/pdf";
                case ".mp3": return "audio/mpeg";
                case ".mp4": return "video/mp4";
                case ".html": return "text/html; charset=utf-8";
                default: return "application/octet-stream";
            }
        }
    }

    /** A data-file entry: {"id","name","png":"#RRGGBB"} or {"pdf":[lines]} or {"html":"..."}. */
    static StoredFile fromData(JsonObject f) {
        String name = BackendServer.str(f, "name");
        if (f.has("png")) {
            int[] px = new int[64 * 64];
            java.util.Arrays.fill(px, Integer.parseInt(BackendServer.str(f, "png").substring(1), 16));
            return new StoredFile(name, png(64, 64, px));
        }
        if (f.has("pdf")) {
            List<String> lines = new ArrayList<>();
            f.getAsJsonArray("pdf").forEach(e -> lines.add(e.getAsString()));
            return new StoredFile(name, pdf(lines));
        }
        return new StoredFile(name, ("<html><body>" + BackendServer.str(f, "html") + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** One part of a multipart body: field name, file name (null for a text field) and bytes. */
    static final class Part {
        String name;
        String filename;
        byte[] bytes;
    }

    /** The parts in order (read as ISO-8859-1 text, which keeps every byte). */
    static List<Part> parseMultipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!b.find()) {
            return parts;
        }
        for (String chunk : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int headerEnd = chunk.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !chunk.endsWith("\r\n")) {
                continue;
            }
            String headers = chunk.substring(0, headerEnd);
            Part p = new Part();
            p.name = param(headers, "name");
            p.filename = param(headers, "filename");
            p.bytes = chunk.substring(headerEnd + 4, chunk.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            parts.add(p);
        }
        return parts;
    }

    private static String param(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    // ------------------------------------------------------------------ PNG and PDF

    private static final String[] DIGITS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** The captcha: dark digits (a 3x5 cell font, 5 px a cell) on a light background. */
    static byte[] captchaPng(String code) {
        int cell = 5;
        int w = (code.length() * 4 + 1) * cell;
        int h = 7 * cell;
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, 0xF2F2E6);
        for (int i = 0; i < w * h; i++) {
            int x = i % w / cell;
            int y = i / w / cell - 1;
            int d = x / 4;
            int gx = x % 4 - 1;
            if (y >= 0 && y < 5 && gx >= 0 && d < code.length()
                    && DIGITS[Math.max(0, Character.digit(code.charAt(d), 10))].charAt(y * 3 + gx) == '1') {
                px[i] = 0x1F3A93;
            }
        }
        return png(w, h, px);
    }

    static byte[] png(int w, int h, int[] rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, w, h, rgb, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A one-page PDF with the lines in Helvetica (ASCII text). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td 20 TL\n");
        for (String l : lines) {
            text.append('(').append(l.replaceAll("[^\\x20-\\x7E]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
