// Stand-in server: starts the mod as Fabric or Forge would, then takes console lines that build a world and fire dispensers:
// setblock X Y Z ID[prop=value,...] | summon cow|mooshroom|goat X Y Z [baby] | give X Y Z ITEM[potion] [COUNT]
// | power X Y Z | /command | suggest /partial command
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.cow.MushroomCow;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Server {
    private static final Logger LOGGER = LoggerFactory.getLogger("standin");
    private static final Pattern ID_WITH_PROPERTIES = Pattern.compile("(\\w+)(?:\\[(.*)])?");

    private final ServerLevel level = new ServerLevel();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final CommandSourceStack console = new CommandSourceStack();

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        if (args[0].equals("forge")) {
            server.startForge();
        } else {
            server.startFabric();
        }
        LOGGER.info("Server ready ({}); reading console lines", args[0]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.handle(line.stripLeading());
            } catch (ReflectiveOperationException exception) {
                System.out.println("error: unknown " + exception.getMessage().toLowerCase(Locale.ROOT));
            } catch (RuntimeException exception) {
                System.out.println("error: " + exception.getMessage());
            }
        }
    }

    /** Calls the main entrypoints of fabric.mod.json, then fires the command registration event. */
    private void startFabric() throws Exception {
        JsonElement mod = JsonParser.parseString(Launcher.resource("fabric.mod.json"));
        // Only the "main" entrypoints run here; Fabric on a dedicated server also runs the
        // "server" entrypoints after them.
        for (JsonElement entrypoint : mod.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            LOGGER.info("Fabric: starting {}", entrypoint.getAsString());
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        // The registry access argument is null here, whereas Fabric passes a real
        // CommandBuildContext, so a mod that reads it gets null only in this stub.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, Commands.CommandSelection.DEDICATED);
    }

    /** Constructs the class whose @Mod names the modId of META-INF/mods.toml, then posts RegisterCommandsEvent. */
    private void startForge() throws Exception {
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Launcher.resource("META-INF/mods.toml"));
        modId.find();
        Path root = Path.of(Server.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList()) {
                if (new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains("Lnet/minecraftforge/fml/common/Mod;")) {
                    Class<?> type = Class.forName(root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), "."));
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId.group(1))) {
                        LOGGER.info("Forge: constructing {}", type.getName());
                        type.getConstructor().newInstance();
                    }
                }
            }
        }
        // Only the @Mod constructor runs before the command event; Forge also posts loading events
        // such as FMLCommonSetupEvent on the mod's event bus, which never happen here.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    private void handle(String line) throws ReflectiveOperationException {
        String[] words = line.split(" +");
        if (line.startsWith("/")) {
            dispatcher.execute(line.substring(1), console);
        } else if (line.startsWith("suggest /")) {
            System.out.println(String.join(" ", dispatcher.getCompletionSuggestions(line.substring("suggest /".length()), console)));
        } else if (words[0].equals("setblock")) {
            level.setBlockAndUpdate(pos(words), blockState(words[4]));
        } else if (words[0].equals("summon")) {
            Vec3 at = new Vec3(Integer.parseInt(words[2]) + 0.5, Integer.parseInt(words[3]), Integer.parseInt(words[4]) + 0.5);
            int age = words.length > 5 && words[5].equals("baby") ? -24000 : 0;
            LivingEntity animal = switch (words[1]) {
                case "cow" -> new Cow(at, age);
                case "mooshroom" -> new MushroomCow(at, age);
                case "goat" -> new Goat(at, age);
                default -> throw new IllegalArgumentException("unknown animal " + words[1]);
            };
            level.addFreshEntity(animal);
            System.out.println("summoned " + (age < 0 ? "baby " : "") + words[1] + " at " + at);
        } else if (words[0].equals("give")) {
            ItemStack stack = itemStack(words[4], words.length > 5 ? Integer.parseInt(words[5]) : 1);
            System.out.println(level.getBlockEntity(pos(words)).insertItem(stack).isEmpty() ? "gave " + stack : "no room for " + stack);
        } else if (words[0].equals("power")) {
            BlockPos pos = pos(words);
            BlockState state = level.getBlockState(pos);
            if (!(state.getBlock() instanceof DispenserBlock dispenser)) {
                throw new IllegalArgumentException("no dispenser at " + pos);
            }
            // Dispenses at once, whereas in the game a powered dispenser schedules a block tick
            // and dispenses four ticks later.
            dispenser.dispenseFrom(level, state, pos);
            DispenserBlockEntity slots = level.getBlockEntity(pos);
            for (int slot = 0; slot < DispenserBlockEntity.SIZE; slot++) {
                if (!slots.getItem(slot).isEmpty()) {
                    System.out.println("slot " + slot + ": " + slots.getItem(slot));
                }
            }
        } else if (!line.isEmpty()) {
            throw new IllegalArgumentException("unknown line: " + line);
        }
    }

    private static BlockPos pos(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    private static Object field(Class<?> type, String name) throws ReflectiveOperationException {
        return type.getField(name.toUpperCase(Locale.ROOT)).get(null);
    }

    /** ID[prop=value,...] */
    private static BlockState blockState(String text) throws ReflectiveOperationException {
        Matcher matcher = match(text);
        BlockState state = ((Block) field(Blocks.class, matcher.group(1))).defaultBlockState();
        for (String pair : matcher.group(2) == null ? new String[0] : matcher.group(2).split(",")) {
            String[] nameAndValue = pair.split("=");
            Property<?> property = state.getProperties().stream().filter(candidate -> candidate.name().equals(nameAndValue[0])).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("unknown property " + nameAndValue[0]));
            state = withValue(state, property, nameAndValue[1]);
        }
        return state;
    }

    private static <T> BlockState withValue(BlockState state, Property<T> property, String value) {
        return state.setValue(property, property.parser().apply(value));
    }

    /** ITEM, or ITEM[potion] for a potion with contents. */
    @SuppressWarnings("unchecked")
    private static ItemStack itemStack(String text, int count) throws ReflectiveOperationException {
        Matcher matcher = match(text);
        ItemStack stack = new ItemStack((Item) field(Items.class, matcher.group(1)), count);
        if (matcher.group(2) != null) {
            stack.set(DataComponents.POTION_CONTENTS, new PotionContents((Holder<Potion>) field(Potions.class, matcher.group(2))));
        }
        return stack;
    }

    private static Matcher match(String text) {
        Matcher matcher = ID_WITH_PROPERTIES.matcher(text);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("cannot read " + text);
        }
        return matcher;
    }
}
