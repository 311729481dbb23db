// Stand-in for Minecraft's advancement loader: reads data/<namespace>/advancements/<path>.json from the class path.
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.*;
import java.util.Map;
import java.util.stream.Collectors;

public class class_2989 {
    public class_161 method_12896(class_2960 id) {
        // Parses the file again on every call, where Minecraft returns one loaded at reload.
        InputStream in = ClassLoader.getSystemResourceAsStream("data/" + id.namespace() + "/advancements/" + id.path() + ".json");
        if (in == null) return null;
        try (Reader reader = new InputStreamReader(in)) {
            return new class_161(new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject("criteria")
                    .entrySet().stream().map(Map.Entry::getKey).collect(Collectors.toSet()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
