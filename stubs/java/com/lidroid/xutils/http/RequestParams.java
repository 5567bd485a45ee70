// Stand-in for xUtils 2 request parameters: text and file fields kept in insertion order.
package com.lidroid.xutils.http;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Only body parameters are kept. The xUtils 2 RequestParams also takes headers and query-string
 * parameters, which this stub does not offer.
 */
public class RequestParams {
    private final List<String> names = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private boolean hasFile;

    /** A null value is sent as an empty string. */
    public void addBodyParameter(String name, String value) {
        names.add(name);
        values.add(value == null ? "" : value);
    }

    public void addBodyParameter(String name, File file) {
        names.add(name);
        values.add(file);
        hasFile = true;
    }

    /** The POST body: multipart/form-data when a file was added, otherwise form-urlencoded. */
    public RequestBody toBody() {
        if (!hasFile) {
            FormBody.Builder f = new FormBody.Builder();
            for (int i = 0; i < names.size(); i++) f.add(names.get(i), (String) values.get(i));
            return f.build();
        }
        MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < names.size(); i++) {
            Object v = values.get(i);
            if (v instanceof File) {
                File file = (File) v;
                String type = URLConnection.guessContentTypeFromName(file.getName());
                m.addFormDataPart(names.get(i), file.getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
            } else {
                m.addFormDataPart(names.get(i), (String) v);
            }
        }
        return m.build();
    }
}
