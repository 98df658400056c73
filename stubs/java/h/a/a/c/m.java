/*
 * Part of a small working replacement for the HTTP client library that the ad SDK calls under
 * one-letter names (the library is not served). Requests run on OkHttp; only the members the SDK
 * calls are here.
 */
package h.a.a.c;

import h.a.a.s;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** A download of a URL to a file. */
public class m {

    public static class b {
        private final String url;
        private Object tag;
        private String fileName;
        private String directory;
        private int connectMillis;
        private int readMillis;
        private j.b progress;

        public b(String url) {
            this.url = url;
        }

        public b a(Object tag) {
            this.tag = tag;
            return this;
        }

        public b c(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public b b(String directory) {
            this.directory = directory;
            return this;
        }

        public b a(int timeout, TimeUnit unit) {
            connectMillis = (int) unit.toMillis(timeout);
            return this;
        }

        public b b(int timeout, TimeUnit unit) {
            readMillis = (int) unit.toMillis(timeout);
            return this;
        }

        public b a(j.b progress) {
            this.progress = progress;
            return this;
        }

        /** Starts the download; the callback hears of it on the main thread. */
        public void a(final i callback) {
            s.post(callback::a);
            Request request;
            try {
                request = new Request.Builder().url(url).build();
            } catch (IllegalArgumentException e) {
                finish(callback, () -> callback.a(e));
                return;
            }
            OkHttpClient.Builder client = s.config().client().newBuilder();
            if (connectMillis > 0) {
                client.connectTimeout(connectMillis, TimeUnit.MILLISECONDS);
            }
            if (readMillis > 0) {
                client.readTimeout(readMillis, TimeUnit.MILLISECONDS);
            }
            Call call = client.build().newCall(request);
            s.track(tag, call);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    s.untrack(tag, call);
                    finish(callback, call.isCanceled() ? callback::b : () -> callback.a(e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String path = save(response);
                        finish(callback, () -> callback.a(path));
                    } catch (IOException e) {
                        finish(callback, call.isCanceled() ? callback::b : () -> callback.a(e));
                    } finally {
                        s.untrack(tag, call);
                        response.close();
                    }
                }
            });
        }

        private String save(Response response) throws IOException {
            if (!response.isSuccessful()) {
                throw new IOException("download failed with HTTP " + response.code() + ": " + url);
            }
            File dir = new File(directory);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("can't create " + dir);
            }
            String name = fileName != null ? fileName.replaceFirst("^/+", "") : url.substring(url.lastIndexOf('/') + 1);
            File file = new File(dir, name);
            File part = new File(dir, name + ".part");
            ResponseBody body = response.body();
            long total = body.contentLength();
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (progress != null) {
                        final long soFar = done;
                        s.post(() -> progress.b(total > 0 ? (int) (soFar * 100 / total) : -1, soFar, total));
                    }
                }
            }
            if (file.exists() && !file.delete() || !part.renameTo(file)) {
                throw new IOException("can't save " + file);
            }
            return file.getAbsolutePath();
        }

        private static void finish(i callback, Runnable outcome) {
            s.post(() -> {
                outcome.run();
                callback.c();
            });
        }
    }
}
