// Stand-in server: images under res0.images.example, served from the files of data/images/<path>.
package standin.routes;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.Call;
import standin.Route;

public final class ImageRoute implements Route {
    @Override
    public String[] paths() {
        return new String[]{"res0.images.example/*"};
    }

    @Override
    public void handle(Call call) throws IOException {
        Path file = call.data("images" + call.path()).normalize();
        if (!file.startsWith(call.data("images").normalize()) || !Files.isRegularFile(file)) {
            call.reply(404, Call.failure("no image " + call.path()));
            return;
        }
        String name = file.getFileName().toString().toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".webp") ? "image/webp" : "image/jpeg";
        call.reply(200, type, Files.readAllBytes(file));
    }
}
