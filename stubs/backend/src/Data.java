// Part of the backend replacement (stubs/backend): the data files the endpoints serve from.

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The data folder (stubs/backend/data). In a data file, "{backend}" stands for this server's own URL,
 * such as http://localhost:8080, so absolute links in the data point back at it whatever its port.
 */
final class Data {

    private final Path folder;
    private final String baseUrl;

    Data(Path folder, String baseUrl) {
        this.folder = folder;
        this.baseUrl = baseUrl;
    }

    boolean exists(String file) {
        return Files.isRegularFile(folder.resolve(file));
    }

    byte[] bytes(String file) throws IOException {
        return Files.readAllBytes(folder.resolve(file));
    }

    JsonElement read(String file) throws IOException {
        String text = Files.readString(folder.resolve(file), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("{backend}", baseUrl));
    }
}
