package net.fabricmc.loader.launch;

import java.io.IOException;

/**
 * Stand-in for Fabric Loader's class loader: child-first for game, stand-in and project classes,
 * whose bytes it passes through the Mixin transformer; the JDK, test runner, Mixin, libraries and
 * the launcher itself come from the parent.
 */
final class GameClassLoader extends ClassLoader {

    private static final String[] PARENT = {
        "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.junit.", "org.opentest4j.", "org.apiguardian.",
        "org.apache.maven.", "org.spongepowered.", "com.llamalad7.mixinextras.", "org.objectweb.asm.",
        "com.google.", "com.fasterxml.", "org.joml.", "org.lwjgl.", "org.slf4j.", "org.jspecify.",
        "org.jetbrains.", "net.fabricmc.loader.launch."
    };

    static {
        registerAsParallelCapable();
    }

    private final LaunchService service;

    GameClassLoader(ClassLoader parent, LaunchService service) {
        super("game", parent);
        this.service = service;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT) {
            if (name.startsWith(prefix)) {
                return super.loadClass(name, resolve);
            }
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                byte[] bytes;
                try {
                    bytes = LaunchService.classBytes(name);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                if (bytes == null) {
                    throw new ClassNotFoundException(name);
                }
                bytes = service.transformer.transformClassBytes(name, name, bytes);
                type = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(type);
            }
            return type;
        }
    }
}
