/* Part of the stand-in server (see StandInServer): reads a multipart/form-data body into fields and files. */
package com.lorriza.maskparty.server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

final class Multipart {
    private Multipart() {
    }

    static void parse(String contentType, byte[] body, Map<String, String> fields, Map<String, byte[]> files) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] b = boundary.getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, b, 0);
        while (pos >= 0) {
            int start = pos + b.length + 2; // after boundary and CRLF
            int next = indexOf(body, b, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                files.put(name, content);
            } else {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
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
}
