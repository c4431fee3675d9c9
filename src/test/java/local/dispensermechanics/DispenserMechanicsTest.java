/*
 * Runs each scenario in its own JVM, started with standin.Launcher and a loader name inside a
 * fresh temporary game folder, and returns everything that JVM prints. run reads output until the
 * ready line and then calls an optional hook. It then writes all the input lines and closes the
 * input, and collects the remaining output once the process exits. check wraps run for the fabric
 * loader, places a dispenser first and requires every expected text to end a printed line. The
 * tests cover the config file, the get, set and reload commands, completion, and each dispenser
 * job together with its refusals.
 */
package local.dispensermechanics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Starts the stand-in server in a game folder, as the README does, and types console lines into it. */
class DispenserMechanicsTest {
    /**
     * Prepended by check to every script. All block coordinates in the tests assume this dispenser
     * at 0 64 0 facing east, so the block in front of it is 1 64 0.
     */
    private static final String DISPENSER = "setblock 0 64 0 dispenser[facing=east]\n";

    /**
     * JUnit creates a new empty folder per test, so no config carries over between tests. Several
     * check calls within one test do share it, however.
     */
    @TempDir
    Path game;

    /**
     * The server writes its config under config/ in its working directory, and run sets that
     * directory to game.
     */
    private Path config() {
        return game.resolve("config/dispensermechanics.json");
    }

    /** Runs afterStart once the server is ready, then types the lines; returns all that it printed. */
    private String run(String loader, Runnable afterStart, String lines) throws IOException, InterruptedException {
        // Uses the test JVM's own java binary and class path, so the launcher and everything it
        // loads come from there. stderr is merged into stdout, so exceptions show up in the
        // returned text.
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "standin.Launcher", loader)
                .directory(game.toFile()).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        StringBuilder printed = new StringBuilder();
        // The ready line itself is not appended. If the server exits before printing it, readLine
        // gives null and the loop simply ends.
        for (String line = out.readLine(); line != null && !line.contains("Server ready"); line = out.readLine()) {
            printed.append(line).append('\n');
        }
        // Runs after the server has loaded its config but before any input, so a file edit here is
        // seen only through a reload.
        afterStart.run();
        // Closing the writer ends the server's input after the last line. out.lines() and waitFor
        // then block, with no timeout, until the server closes its output and exits.
        try (Writer in = server.outputWriter()) {
            in.write(lines);
        }
        out.lines().forEach(line -> printed.append(line).append('\n'));
        server.waitFor();
        return printed.toString();
    }

    /** A Fabric run with a dispenser at 0 64 0 facing east; asserts each expected line is printed. */
    private String check(String lines, String... expected) throws IOException, InterruptedException {
        String printed = run("fabric", () -> { }, DISPENSER + lines);
        for (String line : expected) {
            // Appending the newline makes each expected text match only where it ends a line, so
            // "slot 0: 1 wheat" cannot match "slot 0: 1 wheat_seeds".
            assertTrue(printed.contains(line + "\n"), () -> "expected '" + line + "' in:\n" + printed);
        }
        return printed;
    }

    private void writeConfig(String text) {
        try {
            // The config folder does not exist until the server has run once, so it is created
            // before writing.
            Files.createDirectories(config().getParent());
            Files.writeString(config(), text);
        } catch (IOException exception) {
            // Rethrown unchecked so that writeConfig can be called from the Runnable hook, which
            // cannot throw IOException.
            throw new IllegalStateException(exception);
        }
    }

    private void assertAllSwitches(String value) throws IOException {
        // Counts ": value" occurrences: splitting with limit -1 keeps trailing empty pieces, so a
        // file with nine ": true" splits into 10 pieces, giving 9. The file text serves as the
        // failure message.
        assertEquals(9, Files.readString(config()).split(": " + value, -1).length - 1, Files.readString(config()));
    }

    /**
     * Runs once per loader row. Each run checks that loader's startup line, that get answers, and
     * that a config with all nine switches on was written.
     */
    @ParameterizedTest
    @CsvSource({"fabric, Fabric: starting local.dispensermechanics.DispenserMechanicsMod", "forge, Initializing Dispenser Mechanics Forge"})
    void startCreatesConfigAndCommand(String loader, String log) throws Exception {
        String printed = run(loader, () -> { }, "/dispensermechanics get enableToolHoe\n");
        assertTrue(printed.contains(log) && printed.contains("enableToolHoe = true"), printed);
        assertAllSwitches("true");
    }

    @Test
    void configFileIsReadAndMissingKeysWrittenBack() throws Exception {
        // A file containing only one key: the hoe switch is read as false, so the hoe is dropped
        // instead of tilling the dirt. The missing keys are written back with their defaults.
        writeConfig("{\"enableToolHoe\": false}");
        check("setblock 1 64 0 dirt\ngive 0 64 0 iron_hoe\npower 0 64 0\n", "dropped 1 iron_hoe at 1 64 0");
        assertTrue(Files.readString(config()).contains("\"enableToolHoe\": false"));
        assertTrue(Files.readString(config()).contains("\"enableBreeding\": true"));
    }

    @Test
    void badOrEmptyConfigGivesDefaults() throws Exception {
        // Unparseable text gives the defaults and the file is left byte for byte as it was,
        // whereas an empty file is replaced by a full default one.
        writeConfig("{ not json");
        check("/dispensermechanics get enableMilking\n", "enableMilking = true");
        assertEquals("{ not json", Files.readString(config()));
        writeConfig("");
        check("/dispensermechanics get enableMilking\n", "enableMilking = true");
        assertAllSwitches("true");
    }

    @Test
    void getCommandReadsASwitchOrFails() throws Exception {
        // The "error: " prefix comes from the console source's failure output.
        check("/dispensermechanics get enableToolAxe\n/dispensermechanics get nope\n",
                "enableToolAxe = true", "error: Unknown parameter: nope");
    }

    @Test
    void setCommandWritesTheSwitchAndTheJobObeys() throws Exception {
        // The set line runs before the hoe is fired, so the job is already off and the hoe is
        // simply dropped in front.
        check("/dispensermechanics set enableToolHoe false\nsetblock 1 64 0 dirt\ngive 0 64 0 iron_hoe\npower 0 64 0\n",
                "enableToolHoe set to false", "dropped 1 iron_hoe at 1 64 0");
        assertTrue(Files.readString(config()).contains("\"enableToolHoe\": false"));
    }

    @Test
    void setCommandWithBadValueOrNameChangesNothing() throws Exception {
        // "maybe" is not a boolean and "nope" is not a name. Both fail with the config's message,
        // and the file still holds nine true switches.
        check("/dispensermechanics set enableToolHoe maybe\n/dispensermechanics set nope false\n",
                "error: Invalid boolean for enableToolHoe: maybe", "error: Unknown parameter: nope");
        assertAllSwitches("true");
    }

    @Test
    void reloadCommandAppliesAHandEdit() throws Exception {
        // Uses the forge loader and writes the file only after startup, so the hoe switch can turn
        // off only through the reload command.
        String printed = run("forge", () -> writeConfig("{\"enableToolHoe\": false}"),
                DISPENSER + "/dispensermechanics reload\nsetblock 1 64 0 dirt\ngive 0 64 0 iron_hoe\npower 0 64 0\n");
        assertTrue(printed.contains("config reloaded\n") && printed.contains("dropped 1 iron_hoe at 1 64 0\n"), printed);
    }

    @Test
    void completionListsNamesAndValues() throws Exception {
        // Tests three completions: a partial name, an empty word after a trailing space (the
        // values for a switch), and the prefix "enableT", which keeps only the three tool
        // switches.
        check("suggest /dispensermechanics get enable\nsuggest /dispensermechanics set enableMilking \nsuggest /dispensermechanics set enableT\n",
                "enablePlanting enableHarvesting enableToolAxe enableToolShovel enableToolHoe enableWaterBottling enableMudCreation enableMilking enableBreeding",
                "true false", "enableToolAxe enableToolShovel enableToolHoe");
    }

    @Test
    void hoeHarvestsRipeWheatAndReplants() throws Exception {
        // Ripe wheat at age 7 on farmland drops wheat and is reset to age 0 in place, and the hoe
        // takes one point of damage.
        check("setblock 1 63 0 farmland\nsetblock 1 64 0 wheat[age=7]\ngive 0 64 0 iron_hoe\npower 0 64 0\n",
                "dropped 1 wheat at 1 64 0", "set 1 64 0 wheat[age=0]", "slot 0: 1 iron_hoe damage=1");
    }

    @Test
    void hoeHarvestRules() throws Exception {
        // Wheat at age 3 is not ripe, so nothing is harvested and the hoe itself is dropped.
        check("setblock 1 63 0 farmland\nsetblock 1 64 0 wheat[age=3]\ngive 0 64 0 iron_hoe\npower 0 64 0\n", "dropped 1 iron_hoe at 1 64 0");
        // The front block is air here, and the ripe carrots one block lower at 1 63 0 are still
        // harvested.
        check("setblock 1 62 0 farmland\nsetblock 1 63 0 carrots[age=7]\ngive 0 64 0 iron_hoe\npower 0 64 0\n",
                "dropped 1 carrot at 1 63 0", "set 1 63 0 carrots[age=0]");
        // Nether wart counts as ripe at age 3 and needs no farmland. Cocoa counts as ripe at age 2
        // and keeps its facing when reset.
        check("setblock 1 64 0 nether_wart[age=3]\ngive 0 64 0 iron_hoe\npower 0 64 0\n", "dropped 1 nether_wart at 1 64 0", "set 1 64 0 nether_wart[age=0]");
        check("setblock 1 64 0 cocoa[facing=south,age=2]\ngive 0 64 0 iron_hoe\npower 0 64 0\n",
                "dropped 1 cocoa_beans at 1 64 0", "set 1 64 0 cocoa[facing=south,age=0]");
    }

    @Test
    void hoeTillsGrass() throws Exception {
        // Grass below the empty front block is tilled to farmland.
        check("setblock 1 63 0 grass_block\ngive 0 64 0 iron_hoe\npower 0 64 0\n", "set 1 63 0 farmland", "slot 0: 1 iron_hoe damage=1");
    }

    @Test
    void hoeTillRules() throws Exception {
        // Rooted dirt tills to dirt and drops hanging roots. Dirt with stone above it is not
        // tilled, so the hoe drops.
        check("setblock 1 64 0 rooted_dirt\ngive 0 64 0 iron_hoe\npower 0 64 0\n", "set 1 64 0 dirt", "dropped 1 hanging_roots at 1 64 0");
        check("setblock 1 64 0 dirt\nsetblock 1 65 0 stone\ngive 0 64 0 iron_hoe\npower 0 64 0\n", "dropped 1 iron_hoe at 1 64 0");
    }

    @Test
    void axeStripsDewaxesAndScrapes() throws Exception {
        // One axe fired three times strips the log, removes the wax, and scrapes oxidized copper
        // back one stage to weathered, so its damage reaches 3.
        check("give 0 64 0 iron_axe\nsetblock 1 64 0 jungle_log\npower 0 64 0\nsetblock 1 64 0 waxed_copper_block\npower 0 64 0\n"
                + "setblock 1 64 0 oxidized_copper\npower 0 64 0\n",
                "set 1 64 0 stripped_jungle_log", "set 1 64 0 copper_block", "set 1 64 0 weathered_copper", "slot 0: 1 iron_axe damage=3");
    }

    @Test
    void shovelFlattensAndPutsOutCampfires() throws Exception {
        // The shovel flattens grass in front, then grass below once the front block is air, then
        // puts out a lit campfire, for three points of damage.
        check("give 0 64 0 diamond_shovel\nsetblock 1 64 0 grass_block\npower 0 64 0\nsetblock 1 64 0 air\nsetblock 1 63 0 grass_block\npower 0 64 0\n"
                + "setblock 1 64 0 campfire[lit=true]\npower 0 64 0\n",
                "set 1 64 0 dirt_path", "set 1 63 0 dirt_path", "set 1 64 0 campfire[lit=false]", "slot 0: 1 diamond_shovel damage=3");
    }

    @Test
    void wheatFeedsAnAdultCow() throws Exception {
        // One of the two wheat is used, and the cow is reported at its block centre 1.5 64.0 0.5.
        check("summon cow 1 64 0\ngive 0 64 0 wheat 2\npower 0 64 0\n", "cow at 1.5 64.0 0.5 in love", "slot 0: 1 wheat");
    }

    @Test
    void breedingRules() throws Exception {
        // A baby cow is not fed. In the second case the first wheat puts the adult in love, and
        // the second wheat is dropped.
        check("summon cow 1 64 0 baby\ngive 0 64 0 wheat\npower 0 64 0\n", "dropped 1 wheat at 1 64 0");
        check("summon cow 1 64 0\ngive 0 64 0 wheat 2\npower 0 64 0\npower 0 64 0\n", "dropped 1 wheat at 1 64 0");
    }

    @Test
    void seedsArePlantedOnFarmland() throws Exception {
        // Seeds go above the farmland, into the empty front block, using one of the two.
        check("setblock 1 63 0 farmland\ngive 0 64 0 wheat_seeds 2\npower 0 64 0\n", "set 1 64 0 wheat[age=0]", "slot 0: 1 wheat_seeds");
    }

    @Test
    void plantingRules() throws Exception {
        // Farmland in the front block itself gets the carrots on top of it, at 1 65 0.
        check("setblock 1 64 0 farmland\ngive 0 64 0 carrot\npower 0 64 0\n", "set 1 65 0 carrots[age=0]");
        // With stone at 1 65 0 above the planting spot, the pitcher pod is not planted and is
        // dropped.
        check("setblock 1 63 0 farmland\nsetblock 1 65 0 stone\ngive 0 64 0 pitcher_pod\npower 0 64 0\n", "dropped 1 pitcher_pod at 1 64 0");
        // Nether wart is refused on farmland but planted on soul sand.
        check("setblock 1 63 0 farmland\ngive 0 64 0 nether_wart\npower 0 64 0\nsetblock 1 63 0 soul_sand\ngive 0 64 0 nether_wart\npower 0 64 0\n",
                "dropped 1 nether_wart at 1 64 0", "set 1 64 0 nether_wart[age=0]");
        check("setblock 1 63 0 stone\ngive 0 64 0 wheat_seeds\npower 0 64 0\n", "dropped 1 wheat_seeds at 1 64 0");
    }

    @Test
    void cocoaAttachesToTheFarSideOfAJungleLog() throws Exception {
        // The bean goes on the far side of the log at 2 64 0, facing west toward it. Once stone
        // fills that spot, the second bean is dropped.
        check("setblock 1 64 0 jungle_log\ngive 0 64 0 cocoa_beans 2\npower 0 64 0\nsetblock 2 64 0 stone\npower 0 64 0\n",
                "set 2 64 0 cocoa[facing=west,age=0]", "dropped 1 cocoa_beans at 1 64 0");
    }

    @Test
    void bucketMilksACow() throws Exception {
        // The stack in slot 0 still holds one bucket, so the milk bucket is inserted into the next
        // free slot, slot 1.
        check("summon cow 1 64 0\ngive 0 64 0 bucket 2\npower 0 64 0\n", "slot 0: 1 bucket", "slot 1: 1 milk_bucket");
    }

    @Test
    void milkingRules() throws Exception {
        // A baby cow and a baby goat give no milk, and a baby mooshroom gives no stew.
        check("summon cow 1 64 0 baby\nsummon goat 1 64 0 baby\ngive 0 64 0 bucket\npower 0 64 0\n", "dropped 1 bucket at 1 64 0");
        check("summon mooshroom 1 64 0 baby\ngive 0 64 0 bowl\npower 0 64 0\n", "dropped 1 bowl at 1 64 0");
    }

    @Test
    void bottleFillsFromWater() throws Exception {
        // The glass bottle is replaced by a water potion in the same slot.
        check("setblock 1 64 0 water\ngive 0 64 0 glass_bottle\npower 0 64 0\n", "slot 0: 1 potion[water]");
    }

    @Test
    void waterBottleTurnsDirtToMud() throws Exception {
        // The emptied bottle returns to slot 0 as a glass bottle.
        check("setblock 1 64 0 dirt\ngive 0 64 0 potion[water]\npower 0 64 0\n", "set 1 64 0 mud", "slot 0: 1 glass_bottle");
    }

    @Test
    void bowlFillsFromAMooshroom() throws Exception {
        // The bowl is replaced in slot 0 by mushroom stew.
        check("summon mooshroom 1 64 0\ngive 0 64 0 bowl\npower 0 64 0\n", "slot 0: 1 mushroom_stew");
    }

    @Test
    void switchedOffJobDropsTheItem() throws Exception {
        // With milking switched off, the bucket is dropped and no milk bucket appears anywhere in
        // the output.
        String printed = check("/dispensermechanics set enableMilking false\nsummon cow 1 64 0\ngive 0 64 0 bucket\npower 0 64 0\n",
                "dropped 1 bucket at 1 64 0");
        assertFalse(printed.contains("milk_bucket"), printed);
    }
}
