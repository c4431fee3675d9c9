/*
 * Holds the on/off switches for the dispenser behaviours as one shared instance, backed by a
 * pretty-printed UTF-8 JSON file. load must run first to fix the file path; until then get returns
 * built-in defaults, and reload or setParameter throw IllegalStateException. Each read replaces
 * the whole instance, while setParameter edits the current instance in place and then saves it.
 * Parameters are addressed by name through string switches that mirror the public fields, which
 * Gson also uses as JSON keys.
 */
package local.dispensermechanics.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DispenserMechanicsConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("dispensermechanics");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * These names must match the switch cases in getParameter and setParameter and the field
     * names, so adding a setting means updating all three.
     */
    private static final List<String> PARAMETERS = List.of(
            "enablePlanting",
            "enableHarvesting",
            "enableToolAxe",
            "enableToolShovel",
            "enableToolHoe",
            "enableWaterBottling",
            "enableMudCreation",
            "enableMilking",
            "enableBreeding"
    );

    /**
     * Starts as defaults so get works before load. It is volatile so threads calling the
     * unsynchronized get see the object swapped in by load or reload.
     */
    private static volatile DispenserMechanicsConfig instance = new DispenserMechanicsConfig();
    /**
     * Stays null until load runs; reload and setParameter check it through ensurePath.
     */
    private static Path configPath;

    /**
     * Each field name is also its key in the JSON file.
     */
    public boolean enablePlanting = true;
    public boolean enableHarvesting = true;
    public boolean enableToolAxe = true;
    public boolean enableToolShovel = true;
    public boolean enableToolHoe = true;
    public boolean enableWaterBottling = true;
    public boolean enableMudCreation = true;
    public boolean enableMilking = true;
    public boolean enableBreeding = true;

    /**
     * Callers should fetch again after load or reload rather than keep the returned object,
     * because those calls swap in a new instance.
     */
    public static DispenserMechanicsConfig get() {
        return instance;
    }

    public static synchronized void load(Path path) {
        configPath = path;
        instance = read(path);
    }

    public static synchronized void reload() {
        ensurePath();
        instance = read(configPath);
    }

    public static List<String> parameterNames() {
        return PARAMETERS;
    }

    /**
     * Returns the same two suggestions for any name, including unknown ones.
     */
    public static List<String> valueSuggestions(String parameter) {
        return List.of("true", "false");
    }

    public static synchronized String getParameter(String parameter) {
        DispenserMechanicsConfig config = instance;
        return switch (parameter) {
            case "enablePlanting" -> Boolean.toString(config.enablePlanting);
            case "enableHarvesting" -> Boolean.toString(config.enableHarvesting);
            case "enableToolAxe" -> Boolean.toString(config.enableToolAxe);
            case "enableToolShovel" -> Boolean.toString(config.enableToolShovel);
            case "enableToolHoe" -> Boolean.toString(config.enableToolHoe);
            case "enableWaterBottling" -> Boolean.toString(config.enableWaterBottling);
            case "enableMudCreation" -> Boolean.toString(config.enableMudCreation);
            case "enableMilking" -> Boolean.toString(config.enableMilking);
            case "enableBreeding" -> Boolean.toString(config.enableBreeding);
            default -> throw new IllegalArgumentException("Unknown parameter: " + parameter);
        };
    }

    /**
     * The name and value are checked before any field changes, so a bad name or value throws and
     * leaves the instance and the file untouched. A valid change is made on the live instance and
     * then saved. A failed save is only logged, so memory and disk can drift apart. The result is
     * read back through getParameter, so an input of "TRUE" comes back as "true".
     */
    public static synchronized String setParameter(String parameter, String value) {
        ensurePath();
        DispenserMechanicsConfig config = instance;
        switch (parameter) {
            case "enablePlanting" -> config.enablePlanting = parseBoolean(value, parameter);
            case "enableHarvesting" -> config.enableHarvesting = parseBoolean(value, parameter);
            case "enableToolAxe" -> config.enableToolAxe = parseBoolean(value, parameter);
            case "enableToolShovel" -> config.enableToolShovel = parseBoolean(value, parameter);
            case "enableToolHoe" -> config.enableToolHoe = parseBoolean(value, parameter);
            case "enableWaterBottling" -> config.enableWaterBottling = parseBoolean(value, parameter);
            case "enableMudCreation" -> config.enableMudCreation = parseBoolean(value, parameter);
            case "enableMilking" -> config.enableMilking = parseBoolean(value, parameter);
            case "enableBreeding" -> config.enableBreeding = parseBoolean(value, parameter);
            default -> throw new IllegalArgumentException("Unknown parameter: " + parameter);
        }
        write(configPath, config);
        return getParameter(parameter);
    }

    /**
     * Unlike Boolean.parseBoolean, any value other than a case-insensitive true or false is
     * rejected rather than read as false. This includes null, and "Yes" also throws.
     */
    private static boolean parseBoolean(String value, String parameter) {
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        throw new IllegalArgumentException("Invalid boolean for " + parameter + ": " + value);
    }

    private static void ensurePath() {
        if (configPath == null) {
            throw new IllegalStateException("Config path is not initialized");
        }
    }

    /**
     * An empty file makes Gson return null, which falls through to the defaults branch and
     * overwrites the file. A missing path ends up in the same branch.
     */
    private static DispenserMechanicsConfig read(Path path) {
        if (Files.isRegularFile(path)) {
            try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                DispenserMechanicsConfig loaded = GSON.fromJson(reader, DispenserMechanicsConfig.class);
                if (loaded != null) {
                    // Write back so keys missing from the file are filled in with their defaults.
                    write(path, loaded);
                    return loaded;
                }
            } catch (Exception exception) {
                LOGGER.error("Failed to read {}, using default config", path, exception);
                // The unreadable file is left as it is, so the user's settings are not lost.
                return new DispenserMechanicsConfig();
            }
        }

        DispenserMechanicsConfig defaults = new DispenserMechanicsConfig();
        write(path, defaults);
        return defaults;
    }

    private static void write(Path path, DispenserMechanicsConfig config) {
        try {
            // Parent folders are created first, so the first save into a fresh config directory
            // can succeed.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException exception) {
            // The error is logged but not thrown, so callers cannot tell whether the save
            // succeeded.
            LOGGER.error("Failed to write {}", path, exception);
        }
    }
}
