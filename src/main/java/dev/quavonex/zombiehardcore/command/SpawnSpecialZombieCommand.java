/*
 * Registers a /spawnspecialzombie command and its /ssz alias, which spawn zombies of a chosen
 * ZombieType around whoever runs the command. The command takes a type word, then an optional
 * count from 1 to 100, then an optional blood moon flag. spawnZombies turns the type word into an
 * enum constant and spaces the zombies evenly on a circle around the source's block. It does not
 * apply type behaviour itself: it writes the type and flags into each zombie's persistent data,
 * then sets the zombie up and adds it to the source's level.
 */
package dev.quavonex.zombiehardcore.command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import dev.quavonex.zombiehardcore.entity.ZombieType;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SpawnSpecialZombieCommand {
    
    /**
     * Suggests every ZombieType constant in its declared spelling; the "type" argument is a single
     * unquoted word, so every constant name fits it.
     */
    private static final SuggestionProvider<CommandSourceStack> ZOMBIE_TYPE_SUGGESTIONS = 
        (context, builder) -> {
            for (ZombieType type : ZombieType.values()) {
                builder.suggest(type.name());
            }
            return builder.buildFuture();
        };
    
    /**
     * The alias looks up the "spawnspecialzombie" node from the dispatcher root, so the main
     * command must be registered before the alias. Each nesting level has its own executes: giving
     * only a type spawns one zombie without the blood moon flag, and adding a count still passes
     * false for the flag.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Register main command: /spawnspecialzombie
        event.getDispatcher().register(
            LiteralArgumentBuilder.<CommandSourceStack>literal("spawnspecialzombie")
                .requires(source -> source.m_6761_(2)) // OP level 2
                .then(Commands.m_82129_("type", StringArgumentType.word())
                    .suggests(ZOMBIE_TYPE_SUGGESTIONS)
                    .executes(ctx -> spawnZombies(ctx, 1, false))
                    .then(Commands.m_82129_("count", IntegerArgumentType.integer(1, 100))
                        .executes(ctx -> spawnZombies(ctx, IntegerArgumentType.getInteger(ctx, "count"), false))
                        .then(Commands.m_82129_("bloodmoon", BoolArgumentType.bool())
                            .executes(ctx -> spawnZombies(ctx, IntegerArgumentType.getInteger(ctx, "count"), 
                                BoolArgumentType.getBool(ctx, "bloodmoon"))))))
        );
        
        // Register alias: /ssz
        event.getDispatcher().register(
            LiteralArgumentBuilder.<CommandSourceStack>literal("ssz")
                .requires(source -> source.m_6761_(2)) // OP level 2
                .redirect(event.getDispatcher().getRoot().getChild("spawnspecialzombie"))
        );
    }
    
    /**
     * Shared by all three executes branches. The type is always read from the context, and count
     * and bloodMoon come from the caller.
     */
    private static int spawnZombies(CommandContext<CommandSourceStack> ctx, int count, boolean bloodMoon) {
        String typeStr = StringArgumentType.getString(ctx, "type");
        
        // Get the zombie type
        ZombieType type;
        // The lookup upper-cases the input, so "runner" and "RUNNER" both match; any name with no
        // matching constant throws IllegalArgumentException.
        try {
            type = ZombieType.valueOf(typeStr.toUpperCase());
        } catch (IllegalArgumentException e) {
            ctx.getSource().m_81352_(
                Component.m_237113_("Invalid zombie type: " + typeStr)
                    .m_130940_(ChatFormatting.RED)
            );
            ctx.getSource().m_81352_(
                Component.m_237113_("Valid types: " + String.join(", ", getTypeNames()))
                    .m_130940_(ChatFormatting.YELLOW)
            );
            // Returning 0 reports the command as failed, and nothing has been spawned at that
            // point.
            return 0;
        }
        
        // Get the source's position: the player's, or the console's or command block's
        BlockPos sourcePos = BlockPos.m_274446_(ctx.getSource().m_81371_());
        
        // Spawn zombies around the player
        double radius = 2 + (count / 20.0); // Increase radius for more zombies
        // Each zombie gets an equal slice of a full turn. For count 4 the radius is 2.2 and the
        // angles are 0, π/2, π and 3π/2, which give offsets of about (2.2, 0), (0, 2.2), (-2.2, 0)
        // and (0, -2.2).
        for (int i = 0; i < count; i++) {
            // Calculate circular position around player
            double angle = (2 * Math.PI * i) / count;
            double offsetX = Math.cos(angle) * radius;
            double offsetZ = Math.sin(angle) * radius;
            
            // The int casts truncate toward zero, so the four offsets above become (2,0), (0,2),
            // (-2,0) and (0,-2). With large counts, neighbouring angles can truncate to the same
            // block. The Y offset is 0, so every zombie stands at the source's height.
            BlockPos spawnPos = sourcePos.m_7918_((int)offsetX, 0, (int)offsetZ);
            
            // Create zombie
            Zombie zombie = new Zombie(EntityType.f_20501_, ctx.getSource().m_81372_());
            // Adding 0.5 puts the zombie at the centre of its block on X and Z.
            zombie.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, 0, 0);
            
            // Store zombie type
            CompoundTag nbt = zombie.getPersistentData();
            // Type behaviour is not applied here. The zombie is tagged with the desired type name
            // and a setup flag, which finalizeSpawn below reads.
            nbt.m_128359_("ZombieHardcoreDesiredType", type.name());
            nbt.m_128379_("ZombieHardcoreNeedsTypeSetup", true); // Signal to set up this zombie
            
            // Mark as Blood Moon if requested
            if (bloodMoon) {
                // The key is written only when true, so a zombie spawned without the flag has no
                // blood moon key at all.
                nbt.m_128379_("ZombieHardcoreBloodMoon", true);
            }
            
            // Set up and add zombie to world, as the game's summon does
            zombie.m_6518_(ctx.getSource().m_81372_(), ctx.getSource().m_81372_().m_6436_(spawnPos), MobSpawnType.COMMAND, null, null);
            ctx.getSource().m_81372_().m_7967_(zombie);
        }
        
        // Send success message
        ctx.getSource().m_288197_(() -> 
            Component.m_237113_("Spawned " + count + " " + type.getDisplayName() + " zombie(s)")
                .m_130940_(type.getNameColor())
        , true);
        
        // Returns 1 on any successful run, whatever the count.
        return 1;
    }
    
    /**
     * Names come back in enum declaration order for the "Valid types" message.
     */
    private static String[] getTypeNames() {
        ZombieType[] types = ZombieType.values();
        String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            names[i] = types[i].name();
        }
        return names;
    }
}
