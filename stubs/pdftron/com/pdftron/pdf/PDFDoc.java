// Stand-in for PDFTron's PDFDoc: not the vendor's code. Reads a PDF once and counts its page objects
// ("/Type /Page" entries); pages kept inside compressed object streams are not seen, and nothing is rendered.
package com.pdftron.pdf;

import com.pdftron.common.PDFNetException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFDoc {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private int pageCount;

    public PDFDoc(InputStream in) throws PDFNetException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try (InputStream s = in) {
            for (int n; (n = s.read(buf)) > 0; ) bytes.write(buf, 0, n);
        } catch (IOException e) {
            throw new PDFNetException(e.getMessage());
        }
        Matcher m = PAGE.matcher(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
        while (m.find()) pageCount++;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void close() {
        pageCount = 0;
    }
}
