// Part of the backend replacement (stubs/backend): the images that the data files name (icons and
// logos of the account pages), plain placeholder PNGs in data/static/images.

import java.io.IOException;
import java.util.LinkedHashMap;

/** "/static/images/{file}" serves data/static/images/{file}; a file that is not there is not found. */
final class ImagesHandler {

    private final Data data;

    ImagesHandler(Data data) {
        this.data = data;
    }

    void register(Router router) {
        router.get("/static/images/{file}", request -> image("static/images/" + request.path().get("file")));
    }

    private Router.Reply image(String file) throws IOException {
        if (!data.exists(file)) return Json.error(404, "No image " + file, "Not found.");
        return new Router.Reply(200, data.bytes(file), new LinkedHashMap<>()).header("Content-Type", "image/png");
    }
}
