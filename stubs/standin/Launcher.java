// Stand-in server: starts as a loader does. It boots the real Mixin library with the mod's mixin configs, then runs
// standin.Server through a class loader that passes the game's and the mod's class bytes through the Mixin transformer.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Launcher {
    /** Packages of the game, the loaders and the mod: loaded, and transformed, by the game class loader. */
    private static final List<String> GAME_PACKAGES = List.of("local.", "net.minecraft.", "net.minecraftforge.", "net.fabricmc.", "com.mojang.", "standin.Server");

    static ClassLoader gameLoader;

    public static void main(String[] args) throws Exception {
        String loader = args.length > 0 ? args[0] : "fabric";
        MixinBootstrap.init();
        for (String config : mixinConfigs(loader)) {
            Mixins.addConfiguration(config);
        }
        // The configs belong to the DEFAULT phase: move there as a loader does once it has started.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinService.transformerFactory.createTransformer();
        gameLoader = new ClassLoader(Launcher.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (GAME_PACKAGES.stream().noneMatch(name::startsWith)) {
                    return super.loadClass(name, resolve);
                }
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded == null) {
                        byte[] bytes = transformer.transformClassBytes(name, name, classBytes(name));
                        loaded = defineClass(name, bytes, 0, bytes.length);
                    }
                    return loaded;
                }
            }
        };
        Class.forName("standin.Server", true, gameLoader).getMethod("main", String[].class).invoke(null, (Object) new String[] {loader});
    }

    /** The raw class bytes from the class path. */
    static byte[] classBytes(String name) throws ClassNotFoundException {
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            return in.readAllBytes();
        } catch (IOException exception) {
            throw new ClassNotFoundException(name, exception);
        }
    }

    /** Fabric lists the mixin configs in fabric.mod.json, Forge in META-INF/mods.toml. */
    private static List<String> mixinConfigs(String loader) throws IOException {
        List<String> configs = new ArrayList<>();
        if (loader.equals("forge")) {
            Matcher matcher = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"").matcher(resource("META-INF/mods.toml"));
            while (matcher.find()) {
                configs.add(matcher.group(1));
            }
        } else {
            for (JsonElement config : JsonParser.parseString(resource("fabric.mod.json")).getAsJsonObject().getAsJsonArray("mixins")) {
                configs.add(config.getAsString());
            }
        }
        return configs;
    }

    public static String resource(String name) throws IOException {
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
