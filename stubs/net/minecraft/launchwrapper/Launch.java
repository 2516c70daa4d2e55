// Stand-in for Minecraft 1.12.2 / Forge (not served here): the launcher: loads the mods as Forge does, starts one in-memory server, runs console commands.
package net.minecraft.launchwrapper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import mezz.jei.JeiHost;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JEIPlugin;
import net.minecraft.block.Block;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.init.Bootstrap;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

/**
 * Unlike LaunchWrapper's Launch, whose main builds a LaunchClassLoader, runs the tweakers and
 * hands over to the game's main class, this one loads the mods itself, starts one server world and
 * reads commands from standard input.
 */
public class Launch {
    public static Map<String, Object> blackboard = new HashMap<>();
    /** The mod whose code runs now (registry names without a namespace get it). */
    public static String modId;
    public static boolean client;
    public static WorldServer world;
    public static final Map<String, ICommand> commands = new LinkedHashMap<>();
    static final Map<String, Object> mods = new LinkedHashMap<>();
    private static final Map<String, Class<?>> found = new TreeMap<>();
    private static boolean loaded;

    public static void main(String[] args) throws IOException {
        List<String> options = Arrays.asList(args);
        start(options.contains("--client"), options.contains("--dev"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                runCommand(line);
            }
        }
    }

    /** Loads the mods (once per process), then starts a fresh server world. */
    public static void start(boolean clientRun, boolean dev) {
        if (dev) {
            blackboard.put("fml.deobfuscatedEnvironment", Boolean.TRUE);
        } else {
            blackboard.remove("fml.deobfuscatedEnvironment");
        }
        try {
            if (!loaded) {
                loaded = true;
                client = clientRun;
                load();
            }
            world = new WorldServer();
            commands.clear();
            fire(new FMLServerStartingEvent());
            if (client) {
                ClientRun.start();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        System.out.println("ready");
    }

    /** Runs one console line in the world, prints and returns its replies, then ticks the tiles once. */
    public static String runCommand(String line) {
        List<String> out = new ArrayList<>();
        ICommandSender sender = new ICommandSender() {
            @Override
            public void func_145747_a(ITextComponent component) {
                reply(out, component.func_150254_d());
            }

            @Override
            public World func_130014_f_() {
                return world;
            }
        };
        String[] parts = line.strip().replaceFirst("^/", "").split(" ");
        ICommand command = commands.get(parts[0]);
        if (command == null) {
            reply(out, "Unknown command: " + parts[0]);
        } else {
            try {
                // A real server checks the sender's permission before running a command and passes
                // itself; here there is no check and the server is null.
                command.func_184881_a(null, sender, Arrays.copyOfRange(parts, 1, parts.length));
            } catch (CommandException e) {
                reply(out, new TextComponentTranslation(e.getMessage(), e.getErrorObjects()).func_150254_d());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply(out, "Error: " + e);
            }
        }
        // A real server ticks its world on its own clock, about twenty times a second; here tile
        // entities tick once after each command, whatever the command did.
        world.tickTiles();
        return String.join("\n", out);
    }

    private static void reply(List<String> out, String text) {
        out.add(text);
        System.out.println(text);
    }

    private static void load() throws Exception {
        Bootstrap.register();
        Set<String> seen = new HashSet<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            scan(new File(entry), seen);
        }
        if (Launch.class.getClassLoader() instanceof URLClassLoader loader) {
            for (URL url : loader.getURLs()) {
                scan(Paths.get(url.toURI()).toFile(), seen);
            }
        }
        Side side = client ? Side.CLIENT : Side.SERVER;
        List<Class<?>> modClasses = new ArrayList<>(found.values());
        modClasses.removeIf(c -> !c.isAnnotationPresent(Mod.class));
        while (!modClasses.isEmpty()) {
            // FML sorts mods by the before and after entries of their dependencies and fails on a
            // cycle; here a mod goes first when its dependencies string names no other waiting mod
            // after a colon, and a cycle just falls back to the first class.
            Class<?> next = modClasses.stream().filter(c -> modClasses.stream().noneMatch(o -> o != c
                    && c.getAnnotation(Mod.class).dependencies().contains(":" + o.getAnnotation(Mod.class).modid()))).findFirst().orElse(modClasses.get(0));
            modClasses.remove(next);
            modId = next.getAnnotation(Mod.class).modid();
            Object mod = next.getDeclaredConstructor().newInstance();
            mods.put(modId, mod);
            for (Field f : next.getDeclaredFields()) {
                SidedProxy proxy = f.getAnnotation(SidedProxy.class);
                if (f.isAnnotationPresent(Mod.Instance.class)) {
                    f.set(null, mod);
                } else if (proxy != null) {
                    f.set(null, Class.forName(client ? proxy.clientSide() : proxy.serverSide()).getDeclaredConstructor().newInstance());
                }
            }
        }
        for (Class<?> c : found.values()) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(side)) {
                modId = sub.modid().isEmpty() ? null : sub.modid();
                MinecraftForge.EVENT_BUS.register(c);
            }
        }
        // Each mod's config: config/<modid>.cfg when present, synced into the fields before pre-init.
        for (Class<?> c : found.values()) {
            if (c.isAnnotationPresent(Config.class)) {
                ConfigManager.load(c);
                ConfigManager.sync(c.getAnnotation(Config.class).modid(), Config.Type.INSTANCE);
            }
        }
        fire(new FMLPreInitializationEvent());
        modId = null;
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Block.class, ForgeRegistries.BLOCKS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
        for (String id : mods.keySet()) {
            loadRecipes(id);
        }
        modId = null;
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(IRecipe.class, ForgeRegistries.RECIPES));
        fire(new FMLInitializationEvent());
        if (client) {
            MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
            MinecraftForge.EVENT_BUS.post(new ModelBakeEvent());
        }
        fire(new FMLPostInitializationEvent());
        if (client) {
            List<IModPlugin> plugins = new ArrayList<>();
            for (Class<?> c : found.values()) {
                if (c.isAnnotationPresent(JEIPlugin.class)) {
                    plugins.add((IModPlugin) c.getDeclaredConstructor().newInstance());
                }
            }
            JeiHost.run(plugins);
        }
    }

    private static void scan(File file, Set<String> seen) throws IOException {
        if (!seen.add(file.getAbsolutePath())) {
            return;
        }
        if (file.isDirectory()) {
            try (Stream<Path> paths = Files.walk(file.toPath())) {
                for (Path p : (Iterable<Path>) paths.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    check(file.toPath().relativize(p).toString().replace(File.separatorChar, '/'), Files.readAllBytes(p));
                }
            }
        } else if (file.isFile() && file.getName().endsWith(".jar")) {
            try (JarFile jar = new JarFile(file)) {
                for (JarEntry e : Collections.list(jar.entries())) {
                    if (e.getName().endsWith(".class")) {
                        check(e.getName(), jar.getInputStream(e).readAllBytes());
                    }
                }
                Manifest manifest = jar.getManifest();
                String classPath = manifest == null ? null : manifest.getMainAttributes().getValue("Class-Path");
                if (classPath != null) {
                    for (String url : classPath.trim().split("\\s+")) {
                        scan(Paths.get(file.toURI().resolve(url)).toFile(), seen);
                    }
                }
            }
        }
    }

    private static void check(String path, byte[] bytes) {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        // FML finds annotated classes by reading class files with ASM; here a class counts when
        // its bytes contain one of these descriptor strings, so a class that only names one of
        // these annotation types is picked up too.
        if (text.contains("Lnet/minecraftforge/fml/common/Mod;") || text.contains("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")
                || text.contains("Lmezz/jei/api/JEIPlugin;") || text.contains("Lnet/minecraftforge/common/config/Config;")) {
            String name = path.substring(0, path.length() - 6).replace('/', '.');
            try {
                found.putIfAbsent(name, Class.forName(name, false, Launch.class.getClassLoader()));
            } catch (Throwable e) {
            }
        }
    }

    private static void fire(Object event) throws ReflectiveOperationException {
        for (Map.Entry<String, Object> mod : mods.entrySet()) {
            modId = mod.getKey();
            for (Method m : mod.getValue().getClass().getMethods()) {
                if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.invoke(mod.getValue(), event);
                    } catch (InvocationTargetException e) {
                        if (e.getCause() instanceof Error err) {
                            throw err;
                        }
                        throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                    }
                }
            }
        }
        modId = null;
    }

    private static void loadRecipes(String id) throws Exception {
        modId = id;
        String dir = "assets/" + id + "/recipes";
        for (URL url : Collections.list(Launch.class.getClassLoader().getResources(dir))) {
            URI uri = url.toURI();
            try (FileSystem fs = "jar".equals(uri.getScheme()) ? FileSystems.newFileSystem(uri, Map.of()) : null) {
                Path root = fs == null ? Paths.get(uri) : fs.getPath(dir);
                Map<String, IRecipeFactory> factories = new HashMap<>();
                Path factoriesFile = root.resolve("_factories.json");
                if (Files.exists(factoriesFile)) {
                    JsonObject recipes = read(factoriesFile).getAsJsonObject("recipes");
                    // Forge's _factories.json may also register ingredient and condition
                    // factories, and Forge reads _constants.json into the context; here only
                    // recipe factories are read, and every other file starting with an underscore
                    // is skipped.
                    for (Map.Entry<String, JsonElement> e : recipes == null ? Set.<Map.Entry<String, JsonElement>>of() : recipes.entrySet()) {
                        factories.put(id + ":" + e.getKey(), (IRecipeFactory) Class.forName(e.getValue().getAsString()).getDeclaredConstructor().newInstance());
                    }
                }
                JsonContext context = new JsonContext(id);
                List<Path> files;
                try (Stream<Path> paths = Files.walk(root)) {
                    files = paths.filter(p -> p.toString().endsWith(".json") && !p.getFileName().toString().startsWith("_")).sorted().toList();
                }
                for (Path p : files) {
                    JsonObject json = read(p);
                    String type = json.get("type").getAsString();
                    type = type.indexOf(':') < 0 ? "minecraft:" + type : type;
                    // Forge skips a recipe whose conditions fail, and logs a parse error and goes
                    // on; here conditions are not checked and any failure ends the load.
                    IRecipe recipe = factories.containsKey(type) ? factories.get(type).parse(context, json) : switch (type) {
                        case "minecraft:crafting_shaped", "forge:ore_shaped" -> ShapedOreRecipe.factory(context, json);
                        case "minecraft:crafting_shapeless", "forge:ore_shapeless" -> ShapelessOreRecipe.factory(context, json);
                        default -> throw new IllegalStateException("Unknown recipe type " + type + " in " + p);
                    };
                    String name = root.relativize(p).toString().replace('\\', '/');
                    recipe.setRegistryName(new ResourceLocation(id, name.substring(0, name.length() - 5)));
                    ForgeRegistries.RECIPES.register(recipe);
                }
            }
        }
    }

    private static JsonObject read(Path p) throws IOException {
        return new JsonParser().parse(Files.readString(p)).getAsJsonObject();
    }
}
