package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.util.Optional;

import net.minecraft.resources.Identifier;

/** Stand-in for the game's resources: "ns:path" is {@code assets/ns/path} on the class path. */
public class ResourceManager {

    public Optional<Resource> getResource(Identifier id) {
        return Optional.ofNullable(ResourceManager.class.getClassLoader()
                .getResource("assets/" + id.getNamespace() + "/" + id.getPath())).map(Resource::new);
    }

    public Resource getResourceOrThrow(Identifier id) throws FileNotFoundException {
        return getResource(id).orElseThrow(() -> new FileNotFoundException(id.toString()));
    }
}
