/*
 * Builds one ForgeConfigSpec in the static initializer and keeps a handle for each setting in a
 * public static field. The dotted paths group the settings into the zombies, zombieTypes, mobs and
 * drops sections of the config file. The block-list and monster-list settings each have a
 * companion flag that turns their list into an exception list. isZombieTypeEnabled combines the
 * zombieTypes master switch with the flag for each type to decide whether a given ZombieType is
 * allowed.
 */
package dev.quavonex.zombiehardcore.config;

import dev.quavonex.zombiehardcore.entity.ZombieType;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zombiehardcore", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * Holds entity registry names; whether they are the only allowed monsters or the excluded ones
     * depends on useMonsterListAsException.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> monsterPermittedSpawn;
    public static final ForgeConfigSpec.ConfigValue<Boolean> useMonsterListAsException;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> zombieCustomDrops;
    public static final ForgeConfigSpec.ConfigValue<Double> zombieExtraDamage;
    public static final ForgeConfigSpec.ConfigValue<Double> zombieNightSpeed;
    /**
     * Declared as an Integer with a default of 120. No range is defined, so any integer in the
     * file is accepted.
     */
    public static final ForgeConfigSpec.ConfigValue<Integer> maxZombiesInWorld;
    /**
     * Integer with a default of 5 and no range limit.
     */
    public static final ForgeConfigSpec.ConfigValue<Integer> maxZombieBreakBlockProgress;
    public static final ForgeConfigSpec.ConfigValue<Boolean> enableZombieBreakBlocks;
    public static final ForgeConfigSpec.ConfigValue<Boolean> enableZombieBreakLights;
    public static final ForgeConfigSpec.ConfigValue<Boolean> enableZombieSunSensitivity;
    /**
     * Holds block registry names. The default list has 25 entries, and useBlockListAsException
     * decides whether they are the breakable blocks or the exempt ones.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> zombieBreakableBlocks;
    public static final ForgeConfigSpec.ConfigValue<Boolean> useBlockListAsException;
    
    // Zombie Types Configuration
    public static final ForgeConfigSpec.ConfigValue<Boolean> enableZombieTypes;
    /**
     * A Double with no range set, so zero, negative or very large values pass through to whatever
     * code reads it.
     */
    public static final ForgeConfigSpec.ConfigValue<Double> specialZombieChanceMultiplier;
    public static final ForgeConfigSpec.ConfigValue<Boolean> enableNormalZombie;
    public static final ForgeConfigSpec.ConfigValue<Boolean> enableRunnerZombie;
    public static final ForgeConfigSpec.ConfigValue<Boolean> enableTankZombie;
    public static final ForgeConfigSpec.ConfigValue<Boolean> enableExploderZombie;
    public static final ForgeConfigSpec.ConfigValue<Boolean> enableScreamerZombie;
    public static final ForgeConfigSpec.ConfigValue<Boolean> enableCrawlerZombie;
    public static final ForgeConfigSpec.ConfigValue<Boolean> enableToxicZombie;
    public static final ForgeConfigSpec.ConfigValue<Boolean> enableMinerZombie;
    public static final ForgeConfigSpec.ConfigValue<Boolean> enableInfernalZombie;
    
    // Zombie Name Configuration
    public static final ForgeConfigSpec.ConfigValue<Boolean> showZombieTypeNames;
    /**
     * Defaults to true. Its builder text says only non-NORMAL types get names when it is on.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> showOnlySpecialTypeNames;
    
    /**
     * Assigned last in the static block, after every value has been defined on the builder.
     */
    public static final ForgeConfigSpec SPEC;

    static {
        // Every define call below registers on this one builder, and the text before the first dot
        // in each path names the file section.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // define with a Double default fixes the value's type as Double; no range check is
        // attached.
        zombieExtraDamage = builder.comment("Set a zombie extra damage, default is 2.0")
                .define("zombies.zombieExtraDamage", 2.0);

        maxZombiesInWorld = builder.comment("Set a zombie spawn max zombies multiplier, default is 120")
                .define("zombies.maxZombiesInWorld", 120);

        zombieNightSpeed = builder.comment("Set a zombie speed at night, default is 0.4")
                .define("zombies.zombieNightSpeed", 0.4);

        maxZombieBreakBlockProgress = builder.comment("Set a zombie delay to break blocks, default is 5")
                .define("zombies.maxZombieBreakBlockProgress", 5);

        enableZombieBreakBlocks = builder.comment("Enable zombies breaking blocks, default is true")
                .define("zombies.enableZombieBreakBlocks", true);
        
        enableZombieBreakLights = builder.comment("Enable zombies breaking lights (torches), default is true")
                .define("zombies.enableZombieBreakLights", true);
        
        enableZombieSunSensitivity = builder.comment("Enable zombies to be sensitive to sunlight (burn in day). Default is false")
                .define("zombies.enableZombieSunSensitivity", false);

        // Each list element must pass the instanceof String check; the names are not checked
        // against any registry here.
        zombieBreakableBlocks = builder.comment("List of blocks that zombies can break. Use full registry names, e.g., 'minecraft:cobblestone'")
                .defineList("zombies.zombieBreakableBlocks", Arrays.asList(
                        "minecraft:cobblestone",
                        "minecraft:stone",
                        "minecraft:dirt",
                        "minecraft:grass_block",
                        "minecraft:sand",
                        "minecraft:glass",
                        "minecraft:glass_pane",
                        "minecraft:oak_log",
                        "minecraft:oak_planks",
                        "minecraft:birch_log",
                        "minecraft:birch_planks",
                        "minecraft:acacia_log",
                        "minecraft:acacia_planks",
                        "minecraft:dark_oak_log",
                        "minecraft:dark_oak_planks",
                        "minecraft:spruce_log",
                        "minecraft:spruce_planks",
                        "minecraft:jungle_log",
                        "minecraft:jungle_planks",
                        "minecraft:jungle_leaves",
                        "minecraft:oak_leaves",
                        "minecraft:birch_leaves",
                        "minecraft:acacia_leaves",
                        "minecraft:dark_oak_leaves",
                        "minecraft:spruce_leaves"
                ), o -> o instanceof String);

        // When true, this flag inverts the meaning of zombieBreakableBlocks. With the default
        // list, zombies could then break anything except those 25 blocks.
        useBlockListAsException = builder.comment("If true, the block list will be used as exceptions (zombies break ALL blocks EXCEPT those in the list). If false, the block list will be used normally (zombies break ONLY the blocks in the list). Default is false")
                .define("zombies.useBlockListAsException", false);

        // Zombie Types Configuration
        enableZombieTypes = builder.comment("Master switch for zombie types system. If false, all zombies will be normal. Default is true")
                .define("zombieTypes.enableZombieTypes", true);

        // By its builder text, 2.0 doubles each special zombie's chance and 1.0 leaves the chances
        // as they are.
        specialZombieChanceMultiplier = builder.comment("Global multiplier for special zombie spawn chances. Example: 2.0 = double chances. Default is 1.0")
                .define("zombieTypes.specialZombieChanceMultiplier", 1.0);

        showZombieTypeNames = builder.comment("Show zombie type names above their heads. Default is true")
                .define("zombieTypes.showZombieTypeNames", true);

        showOnlySpecialTypeNames = builder.comment("If true, only shows names for special zombies (not NORMAL). Default is true")
                .define("zombieTypes.showOnlySpecialTypeNames", true);

        enableNormalZombie = builder.comment("Enable NORMAL zombies. Default is true")
                .define("zombieTypes.enableNormalZombie", true);

        enableRunnerZombie = builder.comment("Enable RUNNER zombies (fast, dash ability). Default is true")
                .define("zombieTypes.enableRunnerZombie", true);

        enableTankZombie = builder.comment("Enable TANK zombies (high HP, resistance). Default is true")
                .define("zombieTypes.enableTankZombie", true);

        enableExploderZombie = builder.comment("Enable EXPLODER zombies (explodes on death). Default is true")
                .define("zombieTypes.enableExploderZombie", true);

        enableScreamerZombie = builder.comment("Enable SCREAMER zombies (debuffs players, buffs allies). Default is true")
                .define("zombieTypes.enableScreamerZombie", true);

        enableCrawlerZombie = builder.comment("Enable CRAWLER zombies (baby, poison attacks). Default is true")
                .define("zombieTypes.enableCrawlerZombie", true);

        enableToxicZombie = builder.comment("Enable TOXIC zombies (poison aura). Default is true")
                .define("zombieTypes.enableToxicZombie", true);

        enableMinerZombie = builder.comment("Enable MINER zombies (breaks blocks, drops ores). Default is true")
                .define("zombieTypes.enableMinerZombie", true);

        enableInfernalZombie = builder.comment("Enable INFERNAL zombies (boss, fire attacks). Default is true")
                .define("zombieTypes.enableInfernalZombie", true);

        // The default List.of value allows only creepers when useMonsterListAsException is false.
        monsterPermittedSpawn = builder.comment("Set a monster to spawn in world, default is 'minecraft:creeper'. You can add more monsters by adding their registry names, e.g., 'minecraft:skeleton'")
                .defineList("mobs.monsterPermittedSpawn",
                        List.of("minecraft:creeper"),
                        o -> o instanceof String);

        // With true and the default list, every monster except creepers is allowed.
        useMonsterListAsException = builder.comment("If true, the monster list will be used as exceptions (ALL monsters can spawn EXCEPT those in the list). If false, the monster list will be used normally (ONLY monsters in the list can spawn). Default is false")
                .define("mobs.useMonsterListAsException", false);

        // The default list has ten item registry names, each checked only for being a String.
        zombieCustomDrops = builder.comment("List of custom items that zombies can drop when killed. Use full registry names, e.g., 'minecraft:diamond'. Leave empty to use default drops (bone, spider_eye, slime_ball, etc.)")
                .defineList("drops.zombieCustomDrops", Arrays.asList(
                        "minecraft:bone",
                        "minecraft:spider_eye",
                        "minecraft:slime_ball",
                        "minecraft:gunpowder",
                        "minecraft:string",
                        "minecraft:cobblestone",
                        "minecraft:stone",
                        "minecraft:apple",
                        "minecraft:rotten_flesh",
                        "minecraft:bone_meal"
                ), o -> o instanceof String);

        // SPEC is built from whatever has been defined so far, so any new define must go above
        // this line to appear in the spec.
        SPEC = builder.build();
    }

    /**
     * Checks if a specific zombie type is enabled in config.
     */
    public static boolean isZombieTypeEnabled(ZombieType type) {
        // With the master switch off, NORMAL passes even when enableNormalZombie is false, and
        // every other type fails regardless of its own flag.
        if (!enableZombieTypes.get()) {
            return type == ZombieType.NORMAL;
        }

        // With the master switch on, each type follows its own flag: for example, TANK with
        // enableTankZombie false returns false.
        return switch (type) {
            case NORMAL -> enableNormalZombie.get();
            case RUNNER -> enableRunnerZombie.get();
            case TANK -> enableTankZombie.get();
            case EXPLODER -> enableExploderZombie.get();
            case SCREAMER -> enableScreamerZombie.get();
            case CRAWLER -> enableCrawlerZombie.get();
            case TOXIC -> enableToxicZombie.get();
            case MINER -> enableMinerZombie.get();
            case INFERNAL -> enableInfernalZombie.get();
            // A ZombieType constant with no case above falls here, so a new type stays disabled
            // until a case and a flag are added for it.
            default -> false;
        };
    }
}
