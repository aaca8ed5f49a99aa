/*
 * Sends a multipart/form-data request and delivers the response body as a String. getBody writes
 * each form parameter as a text part, then each entry of getFileParams as a file part, then the
 * closing delimiter. Every delimiter uses the one boundary that getBodyContentType also reports.
 * parseNetworkResponse decodes the bytes with the response charset, and the result or error goes
 * to the listener given at construction.
 */
package com.eltetec.offerwall.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class MultipartRequest extends BaseRequest<String> {
    private final String lineEnd = "\r\n";
    private final String boundaryPrefix = "--";
    private final Result.SuccessListener<String> listener;
    private final Result.ErrorListener errorListener;
    /**
     * Fixed at construction from the current time in milliseconds; getBodyContentType and every
     * delimiter written by getBody must use this same value so the receiver can split the parts.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();

    public MultipartRequest(int method,
                            String url,
                            Result.SuccessListener<String> listener,
                            Result.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * The map key becomes the field name, the Content-Type line is written only for a non-blank
     * type, and a blank line separates the part headers from the raw bytes.
     */
    private void writeFilePart(DataOutputStream request, FilePart filePart, String partName) throws IOException {
        request.writeBytes(boundaryPrefix + boundary + lineEnd);
        request.writeBytes("Content-Disposition: form-data; name=\"" + partName + "\"; filename=\"" + filePart.getFileName() + "\"" + lineEnd);
        if(filePart.getContentType() != null && !filePart.getContentType().trim().isEmpty()) {
            request.writeBytes("Content-Type: " + filePart.getContentType() + lineEnd);
        }
        request.writeBytes(lineEnd);

        // Copy the content in chunks of at most 1 MB
        ByteArrayInputStream fileInputStream = new ByteArrayInputStream(filePart.getContent());
        int bufferSize = Math.min(fileInputStream.available(), 1024 * 1024);
        byte[] buffer = new byte[bufferSize];

        // Example: 2.5 MB of content gives a 1 MB buffer; reads of 1 MB, 1 MB and 0.5 MB follow,
        // each written with the recomputed size, and the loop ends once available() is 0 and the
        // zero-length read returns 0 or -1. Empty content writes no bytes.
        while(fileInputStream.read(buffer, 0, bufferSize) > 0) {
            request.write(buffer, 0, bufferSize);
            bufferSize = Math.min(fileInputStream.available(), 1024 * 1024);
        }

        request.writeBytes(lineEnd);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    /**
     * writeBytes keeps only the low byte of each char, so the part headers go out as single-byte
     * text, whereas the value itself is encoded as UTF-8.
     */
    private void writeTextPart(DataOutputStream request, String key, String value) throws IOException {
        request.writeBytes(boundaryPrefix + boundary + lineEnd);
        request.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"" + lineEnd);
        request.writeBytes(lineEnd);
        request.write(value.getBytes(StandardCharsets.UTF_8));
        request.writeBytes(lineEnd);
    }

    /**
     * The encoding argument appears only in the exception message; writeTextPart always writes
     * values as UTF-8.
     */
    private void writeParams(DataOutputStream request, Map<String, String> textParams, String encoding) throws IOException {
        try {
            for(Map.Entry<String, String> entry: textParams.entrySet()) {
                writeTextPart(request, entry.getKey(), entry.getValue());
            }
        } catch(UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + encoding, uee);
        }
    }

    private void writeFileParts(DataOutputStream request, Map<String, FilePart> fileParams) throws IOException {
        for(Map.Entry<String, FilePart> entry: fileParams.entrySet()) {
            writeFilePart(request, entry.getValue(), entry.getKey());
        }
    }

    public Map<String, FilePart> getFileParams() {
        // Returns null here, so getBody writes no file parts unless a subclass overrides this
        // method.
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        return super.getParams();
    }

    @Override
    public Result<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Uses the charset named in the response headers, falling back to the platform default
            // charset when that name is not supported.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch(UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }

        return Result.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public void deliverError(ApiException2 error) {
        errorListener.onError(error);
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        try {
            // Text parts come before file parts, and the closing delimiter is the boundary with --
            // on both sides; with no parameters of either kind the body is only that closing line.
            // On IOException the stack trace is printed and null is returned.
            Map<String, String> params = getFormParams();

            if(params != null && params.size() > 0) {
                writeParams(dos, params, getParamsEncoding());
            }

            Map<String, FilePart> fileParams = getFileParams();

            if(fileParams != null && fileParams.size() > 0) {
                writeFileParts(dos, fileParams);
            }

            dos.writeBytes(boundaryPrefix + boundary + boundaryPrefix + lineEnd);
            return bos.toByteArray();
        } catch(IOException ioe) {
            ioe.printStackTrace();
        }

        return null;
    }

    @Override
    public void deliverResponse(String response) {
        listener.onSuccess(response);
    }

    public static class FilePart {
        private String fileName;
        private byte[] content;
        private String contentType;

        public FilePart() {
        }

        public FilePart(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }

        public FilePart(String fileName, byte[] content, String contentType) {
            this.fileName = fileName;
            this.content = content;
            this.contentType = contentType;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setContent(byte[] content) {
            this.content = content;
        }

        public byte[] getContent() {
            return content;
        }

        public String getFileName() {
            return fileName;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getContentType() {
            return contentType;
        }
    }
}
