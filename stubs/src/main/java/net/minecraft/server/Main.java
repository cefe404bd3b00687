// Stand-in for the game's start: loads the mod, makes one Overworld and one player, and runs each typed line as that player's command.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Collectors;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    /**
     * Only these four bare names can be summoned; the game takes any namespaced entity id and NBT.
     */
    private static final Map<String, EntityType<?>> SUMMONABLE = Map.of("zombie", EntityType.f_20501_,
            "horse", EntityType.HORSE, "skeleton", EntityType.SKELETON, "creeper", EntityType.CREEPER);

    public final ModLoader mods;
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.m_129783_();
    public final ServerPlayer player = new ServerPlayer(level);
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final RegisterGuiOverlaysEvent overlays = new RegisterGuiOverlaysEvent();
    public int permissionLevel = 4;
    public boolean doMobSpawning = true;

    public Main(Path runDir) {
        mods = ModLoader.load(runDir);
        MinecraftForge.EVENT_BUS = mods.forgeBus;
        player.m_6034_(0.5, 0, 0.5);
        level.m_7967_(player);
        server.m_6846_().m_11314_().add(player);
        registerCommands();
        mods.forgeBus.post(new RegisterCommandsEvent(dispatcher));
        mods.modBus.post(overlays);
        Minecraft.m_91087_().f_91073_ = level;
        Minecraft.m_91087_().f_91074_ = player;
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Main main = new Main(Path.of(args.length > 0 ? args[0] : "."));
        System.out.println("Mod " + main.mods.modId + " loaded. Type a command (without or with /), or complete <partial command>.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.startsWith("complete ")) {
                System.out.println(main.complete(line.substring("complete ".length())));
            } else if (!line.isBlank()) {
                main.run(line);
            }
        }
    }

    public CommandSourceStack source() {
        return new CommandSourceStack(player, permissionLevel);
    }

    public int run(String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source());
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
            return 0;
        }
    }

    public String complete(String partial) {
        String input = partial.startsWith("/") ? partial.substring(1) : partial;
        return dispatcher.getCompletionSuggestions(dispatcher.parse(input, source())).join().getList().stream()
                .map(Suggestion::getText).collect(Collectors.joining(" "));
    }

    public void tick() {
        mods.forgeBus.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
        level.m_8615_(level.m_46468_() + 1);
        for (Entity entity : level.entities.toArray(new Entity[0])) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
        }
        level.entities.removeIf(Entity::m_213877_);
        BlockPos at = player.m_20183_();
        // Natural spawning runs for the player's chunk alone, found by shifting block coordinates
        // right by four (x = -1 gives chunk -1, x = 17 gives 1), whereas the game spawns across
        // all chunks near players.
        NaturalSpawner.m_47029_(level, new LevelChunk(new ChunkPos(at.x() >> 4, at.z() >> 4), false),
                new NaturalSpawner.SpawnState(), false, doMobSpawning, false);
        mods.forgeBus.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
    }

    public void render() {
        for (var overlay : overlays.aboveAll.values()) {
            overlay.render(new ForgeGui(), new GuiGraphics(), 0.0f, 320, 240);
        }
        boolean day = level.m_46461_();
        var fogColor = new ViewportEvent.ComputeFogColor(day ? 0.75f : 0.04f, day ? 0.85f : 0.04f, day ? 1.0f : 0.08f);
        MinecraftForge.EVENT_BUS.post(fogColor);
        RenderSystem.setShaderFogShape(FogShape.CYLINDER);
        RenderSystem.setShaderFogStart(172.8f);
        RenderSystem.setShaderFogEnd(192.0f);
        var fog = new ViewportEvent.RenderFog(RenderSystem.fogShape, RenderSystem.fogStart, RenderSystem.fogEnd);
        if (MinecraftForge.EVENT_BUS.post(fog)) {
            RenderSystem.setShaderFogShape(fog.fogShape);
            RenderSystem.setShaderFogStart(fog.near);
            RenderSystem.setShaderFogEnd(fog.far);
        }
        System.out.printf("fog colour %s, shape %s from %.1f to %.1f%n", fogColor, RenderSystem.fogShape,
                RenderSystem.fogStart, RenderSystem.fogEnd);
    }

    private String describe(Entity e) {
        StringBuilder line = new StringBuilder("#" + e.m_19879_() + " " + e.m_6095_().id);
        if (e.m_7770_() != null) {
            line.append(" \"").append(e.m_7770_()).append('"');
        }
        line.append(String.format(" at (%.2f, %.2f, %.2f)", e.m_20185_(), e.m_20186_(), e.m_20189_()));
        if (e instanceof LivingEntity living) {
            line.append(String.format(" health %.1f/%.1f", living.m_21223_(), living.m_21233_()));
            living.attributes.forEach((a, v) -> line.append(String.format(" %s %.3f", a.name(), v.m_22115_())));
            line.append(" effects ").append(living.effects.values());
        }
        if (e.fireTicks > 0) {
            line.append(" fire ").append(e.fireTicks);
        }
        if (e instanceof Mob mob && mob.m_5448_() != null) {
            line.append(" target #").append(mob.m_5448_().m_19879_());
        }
        if (e instanceof net.minecraft.world.entity.item.ItemEntity item) {
            line.append(" item ").append(item.m_32055_());
        }
        return line.append(" data ").append(e.getPersistentData()).toString();
    }

    private int summon(CommandContext<CommandSourceStack> ctx, double x, double y, double z) {
        EntityType<?> type = SUMMONABLE.get(StringArgumentType.getString(ctx, "entity"));
        if (type == null) {
            System.out.println("Can't summon that here: one of " + SUMMONABLE.keySet());
            return 0;
        }
        Entity entity = type.m_20615_(level);
        entity.m_7678_(x, y, z, 0, 0);
        if (entity instanceof Mob mob) {
            mob.m_6518_(level, level.m_6436_(entity.m_20183_()), MobSpawnType.COMMAND, null, null);
        }
        if (!level.m_7967_(entity)) {
            System.out.println("Unable to summon entity: the level refused it");
            return 0;
        }
        System.out.println("Summoned " + describe(entity));
        return 1;
    }

    private int setBlock(CommandContext<CommandSourceStack> ctx) {
        String text = StringArgumentType.getString(ctx, "block");
        // Only a trailing [lit=true] is understood; the game's block argument parses any property
        // list and block NBT.
        boolean lit = text.endsWith("[lit=true]");
        ResourceLocation id = ResourceLocation.m_135820_(text.replaceAll("\\[.*]$", ""));
        Block block = id == null ? null : ForgeRegistries.BLOCKS.getValue(id);
        if (block == null) {
            System.out.println("Unknown block type: " + text);
            return 0;
        }
        BlockState state = lit ? block.m_49966_().m_61124_(BlockStateProperties.f_61443_, true) : block.m_49966_();
        level.m_7731_(new BlockPos(IntegerArgumentType.getInteger(ctx, "x"), IntegerArgumentType.getInteger(ctx, "y"),
                IntegerArgumentType.getInteger(ctx, "z")), state, 3);
        return 1;
    }

    private void registerCommands() {
        // Coordinates here are whole numbers only; the ~ and ^ forms and the decimals that the
        // game's position arguments take are not accepted.
        var coordinate = IntegerArgumentType.integer(-30000000, 30000000);
        dispatcher.register(Commands.m_82127_("tick")
                .executes(ctx -> ticks(1))
                .then(Commands.m_82129_("n", IntegerArgumentType.integer(1, 100000))
                        .executes(ctx -> ticks(IntegerArgumentType.getInteger(ctx, "n")))));
        dispatcher.register(Commands.m_82127_("time")
                .then(Commands.m_82127_("set").then(Commands.m_82129_("ticks", IntegerArgumentType.integer(0, Integer.MAX_VALUE))
                        .executes(ctx -> {
                            level.m_8615_(IntegerArgumentType.getInteger(ctx, "ticks"));
                            System.out.println("Set the time to " + level.m_46468_());
                            return 1;
                        })))
                .then(Commands.m_82127_("query").then(Commands.m_82127_("daytime").executes(ctx -> {
                    System.out.println("The time is " + level.m_46468_() % 24000L + " (day " + level.m_46468_() / 24000L + ")");
                    return 1;
                }))));
        dispatcher.register(Commands.m_82127_("summon")
                .then(Commands.m_82129_("entity", StringArgumentType.word())
                        .executes(ctx -> summon(ctx, player.m_20185_(), player.m_20186_(), player.m_20189_()))
                        .then(Commands.m_82129_("x", coordinate).then(Commands.m_82129_("y", coordinate)
                                .then(Commands.m_82129_("z", coordinate).executes(ctx -> summon(ctx,
                                        IntegerArgumentType.getInteger(ctx, "x") + 0.5, IntegerArgumentType.getInteger(ctx, "y"),
                                        IntegerArgumentType.getInteger(ctx, "z") + 0.5)))))));
        dispatcher.register(Commands.m_82127_("setblock")
                .then(Commands.m_82129_("x", coordinate).then(Commands.m_82129_("y", coordinate)
                        .then(Commands.m_82129_("z", coordinate).then(Commands.m_82129_("block", StringArgumentType.greedyString())
                                .executes(this::setBlock))))));
        // This kills by numeric entity id; the game's kill takes an entity selector and, given
        // none, kills the sender.
        dispatcher.register(Commands.m_82127_("kill")
                .then(Commands.m_82129_("id", IntegerArgumentType.integer(0, Integer.MAX_VALUE)).executes(ctx -> {
                    int id = IntegerArgumentType.getInteger(ctx, "id");
                    Entity entity = level.entities.stream().filter(e -> e.m_19879_() == id).findFirst().orElse(null);
                    if (entity == null) {
                        System.out.println("No entity was found");
                        return 0;
                    }
                    entity.m_6074_();
                    System.out.println("Killed #" + id);
                    return 1;
                })));
        // Only creative and survival exist here, and they apply to the sender alone; the game also
        // has adventure and spectator and takes target players.
        dispatcher.register(Commands.m_82127_("gamemode")
                .then(Commands.m_82127_("creative").executes(ctx -> gameMode(true)))
                .then(Commands.m_82127_("survival").executes(ctx -> gameMode(false))));
        // Only doMobSpawning can be set; the game offers every gamerule.
        dispatcher.register(Commands.m_82127_("gamerule").then(Commands.m_82127_("doMobSpawning")
                .then(Commands.m_82129_("value", BoolArgumentType.bool()).executes(ctx -> {
                    doMobSpawning = BoolArgumentType.getBool(ctx, "value");
                    System.out.println("Gamerule doMobSpawning is now set to: " + doMobSpawning);
                    return 1;
                }))));
        // This takes no target and drops the one player's level to 0; the game's deop names the
        // players to demote.
        dispatcher.register(Commands.m_82127_("deop").executes(ctx -> {
            permissionLevel = 0;
            System.out.println("Made the player no longer a server operator");
            return 1;
        }));
        dispatcher.register(Commands.m_82127_("entities").executes(ctx -> {
            level.entities.forEach(e -> System.out.println(describe(e)));
            return level.entities.size();
        }));
        dispatcher.register(Commands.m_82127_("render").executes(ctx -> {
            render();
            return 1;
        }));
        dispatcher.register(Commands.m_82127_("hidegui").executes(ctx -> {
            Minecraft.m_91087_().f_91066_.f_92062_ = !Minecraft.m_91087_().f_91066_.f_92062_;
            System.out.println("GUI hidden: " + Minecraft.m_91087_().f_91066_.f_92062_);
            return 1;
        }));
    }

    private int ticks(int n) {
        int particlesBefore = level.particles;
        for (int i = 0; i < n; i++) {
            tick();
        }
        System.out.println("Ticked " + n + ", time " + level.m_46468_() + ", particles " + (level.particles - particlesBefore));
        return n;
    }

    private int gameMode(boolean creative) {
        player.creative = creative;
        System.out.println("Set own game mode to " + (creative ? "Creative" : "Survival") + " Mode");
        return 1;
    }
}
