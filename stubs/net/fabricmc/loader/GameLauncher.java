// Stand-in for Fabric Loader: starts Mixin with the mod's configs, loads game and mod through it, starts both.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class GameLauncher {
    private static JsonObject mod;
    private static ClassLoader loader;

    static byte[] classBytes(ClassLoader from, String name) throws ClassNotFoundException {
        InputStream in = from.getResourceAsStream(name.replace('.', '/') + ".class");
        if (in == null) {
            throw new ClassNotFoundException(name);
        }
        try (in) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    public static synchronized ClassLoader boot() throws ReflectiveOperationException {
        if (loader == null) {
            MixinBootstrap.init();
            // Reads a single fabric.mod.json from the classpath and takes only its mixin configs,
            // unlike Fabric Loader, which discovers every mod and reads far more of each.
            mod = JsonParser.parseReader(new InputStreamReader(GameLauncher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
            // The side is fixed to server here, where Fabric Loader takes it from the running
            // environment.
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            IMixinTransformer transformer = HostMixinService.transformerFactory.createTransformer();
            loader = new ClassLoader(GameLauncher.class.getClassLoader()) {
                @Override
                protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                    if (!name.startsWith("net.minecraft.") && !name.startsWith("com.almelia.")) {
                        return super.loadClass(name, resolve);
                    }
                    synchronized (getClassLoadingLock(name)) {
                        Class<?> loaded = findLoadedClass(name);
                        if (loaded != null) {
                            return loaded;
                        }
                        byte[] bytes = transformer.transformClassBytes(name, name, classBytes(getParent(), name));
                        return defineClass(name, bytes, 0, bytes.length);
                    }
                }
            };
        }
        return loader;
    }

    public static void main(String[] args) throws Exception {
        ClassLoader loader = boot();
        Thread.currentThread().setContextClassLoader(loader);
        // Runs only the main entrypoints before the game, unlike Fabric Loader, which also runs
        // the client or server ones.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) loader.loadClass(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        loader.loadClass("net.minecraft.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }
}
