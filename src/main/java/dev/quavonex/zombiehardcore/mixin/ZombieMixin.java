/*
 * Changes vanilla zombie behaviour by injecting into Zombie's methods and overriding several
 * Monster methods, with most switches read from Config on each call. State that must outlive one
 * call sits in the entity's persistent NBT: finalizeSpawn reads setup tags to pick a special type
 * through ZombieTypeManager, and tick sets a flag so the death hook fires once. aiStep is wrapped
 * at both ends: the head may clear nearby lights, and the tail retargets during a blood moon and
 * then runs per-type behaviours.
 */
package dev.quavonex.zombiehardcore.mixin;

import dev.quavonex.zombiehardcore.config.Config;
import dev.quavonex.zombiehardcore.entity.ZombieType;
import dev.quavonex.zombiehardcore.entity.ZombieTypeManager;
import dev.quavonex.zombiehardcore.event.BloodMoonHandler;
import dev.quavonex.zombiehardcore.goal.ZombieHardcoreGoal;
import dev.quavonex.zombiehardcore.goal.ZombieTransformGoal;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Zombie.class)
public abstract class ZombieMixin extends Monster {

    /**
     * Needed only so the class compiles as a subclass of Monster.
     */
    protected ZombieMixin(EntityType<? extends Monster> p_19870_, Level p_19871_) {
        super(p_19870_, p_19871_);
    }

    /**
     * Injecting at RETURN and setting the value discards whatever vanilla computed, so the config
     * flag alone decides the result.
     */
    @Inject(method = "isSunSensitive", at = @At("RETURN"), cancellable = true)
    public void isSunSensitive(CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(Config.enableZombieSunSensitivity.get());
    }

    /**
     * Runs at the head of handleAttributes, so night speed depends on the time when this method is
     * called, not later. The damage becomes the value from m_22115_ times zombieExtraDamage, so
     * 3.0 with a factor of 1.5 gives 4.5 passed to m_22100_.
     */
    @Inject(method = "handleAttributes", at = @At("HEAD"))
    private void increaseZombieDamage(float multiplier, CallbackInfo ci) {
        Zombie zombie = (Zombie) (Object) this;
        AttributeInstance attackDamage = zombie.m_21051_(Attributes.f_22281_);  // Pega o atributo de dano

        // Checa se é dia ou noite
        if (!this.m_9236_().m_46461_()) {  // m_46461_() = isDay, então negamos para verificar se é noite
            // Define a velocidade do movimento durante a noite
            AttributeInstance speedAtNight = zombie.m_21051_(Attributes.f_22279_);
            // The attribute lookup can return null, so the speed is set only when the attribute
            // exists.
            if (speedAtNight != null) {
                speedAtNight.m_22100_(Config.zombieNightSpeed.get());  // Define a velocidade
            }
        }

        if (attackDamage != null) {
            attackDamage.m_22100_(attackDamage.m_22115_() * Config.zombieExtraDamage.get());
        }
    }

    /**
     * Any player passes unless m_7500_ is true, and the conditions argument is ignored for
     * players; other targets keep Monster's rule.
     */
    @Override
    public boolean m_21040_(LivingEntity target, TargetingConditions conditions) {
        if (target instanceof Player player) {
            return !player.m_7500_();
        } else {
            return super.m_21040_(target, conditions);
        }
    }

    /**
     * Returns 10.0 for every entity, including null.
     */
    public double m_20968_(@Nullable Entity entity) {
        return 10.0D;
    }

    /**
     * Same player rule as above, other targets defer to Monster.
     */
    public boolean m_6779_(LivingEntity target) {
        if (target instanceof Player player) {
            return !player.m_7500_();
        } else {
            return super.m_6779_(target);
        }
    }

    /**
     * Injected at TAIL, so both goals are added after the vanilla goals rather than replacing
     * them.
     */
    @Inject(method = "registerGoals", at = @At("TAIL"))
    private void registerGoals(CallbackInfo ci) {
        Zombie zombie = (Zombie) (Object) this;
        // Adiciona um goal com prioridade
        zombie.f_21345_.m_25352_(1, new ZombieHardcoreGoal(zombie));
        zombie.f_21345_.m_25352_(2, new ZombieTransformGoal(zombie));
    }

    /**
     * When enabled, every AI step scans the blocks around the zombie for lights.
     */
    @Inject(method = "aiStep", at = @At("HEAD"))
    private void disableLights(CallbackInfo ci) {
        Zombie zombie = (Zombie) (Object) this;
        BlockPos pos = zombie.m_20183_();

        if (Config.enableZombieBreakLights.get()) {
            zombiehardcore$breakLights(zombie, pos);
        }
    }

    // Permite sempre remover o zumbi quando estiver longe dos jogadores
    @Override
    public boolean m_6785_(double distance) {
        // The distance argument is ignored.
        return true;
    }

    /**
     * During a blood moon the nearest matching player within a distance of 100 from m_20270_
     * becomes the target each step, even if another target was set.
     * ZombieTypeManager.tickBehaviors then runs every step whether or not a blood moon is active.
     */
    @Inject(method = "aiStep", at = @At("TAIL"))
    private void enhanceVisionDuringBloodMoon(CallbackInfo ci) {
        Zombie zombie = (Zombie) (Object) this;
        if (BloodMoonHandler.isBloodMoonActive()) {
            Player nearestPlayer = zombie.m_9236_().m_45949_(TargetingConditions.m_148352_().m_148355_().m_26893_(), zombie, zombie.m_20185_(), zombie.m_20186_(), zombie.m_20189_());

            if (nearestPlayer != null && zombie.m_20270_(nearestPlayer) <= 100.0D) {
                zombie.m_6710_(nearestPlayer);
            }
        }

        // Adicionar comportamentos de tipos especiais
        ZombieTypeManager.tickBehaviors(zombie);
    }

    @Inject(method = "finalizeSpawn", at = @At("TAIL"))
    private void applyZombieType(CallbackInfoReturnable<SpawnGroupData> cir) {
        Zombie zombie = (Zombie) (Object) this;
        CompoundTag nbt = zombie.getPersistentData();

        // valueOf needs an exact, case-sensitive enum constant name. On success both setup tags
        // are removed. On failure NORMAL is applied without touching the tags.
        if (nbt.m_128471_("ZombieHardcoreNeedsTypeSetup")) {
            String typeName = nbt.m_128461_("ZombieHardcoreDesiredType");
            try {
                ZombieType type = ZombieType.valueOf(typeName);
                ZombieTypeManager.applyType(zombie, type);
                // Remover flags de setup
                nbt.m_128473_("ZombieHardcoreNeedsTypeSetup");
                nbt.m_128473_("ZombieHardcoreDesiredType");
            } catch (IllegalArgumentException e) {
                // Se o tipo for inválido, usar normal
                ZombieTypeManager.applyType(zombie, ZombieType.NORMAL);
            }
        // Se o tipo não foi definido previamente, definir aleatoriamente
        } else if (!nbt.m_128441_("ZombieHardcoreType")) {
            // Reached only when neither the setup flag nor a ZombieHardcoreType tag exists, so a
            // zombie that already has a type keeps it.
            ZombieType selectedType = zombiehardcore$selectRandomType();
            ZombieTypeManager.applyType(zombie, selectedType);
        }
    }

    /**
     * The return value in cir is not checked, so the type hook runs after every call, whether or
     * not the hit landed.
     */
    @Inject(method = "doHurtTarget", at = @At("TAIL"))
    private void onZombieAttack(Entity target, CallbackInfoReturnable<Boolean> cir) {
        if (target instanceof LivingEntity livingTarget) {
            Zombie zombie = (Zombie) (Object) this;
            ZombieTypeManager.onZombieAttack(zombie, livingTarget);
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void onZombieTick(CallbackInfo ci) {
        Zombie zombie = (Zombie) (Object) this;

        // Verificar se o zumbi morreu
        if (!zombie.m_6084_() && !zombie.getPersistentData().m_128471_("ZombieHardcoreDeathHandled")) {
            // The ZombieHardcoreDeathHandled flag set next guards this, so later ticks of the dead
            // zombie skip the hook.
            ZombieTypeManager.onZombieDeath(zombie, zombie.m_21225_());
            zombie.getPersistentData().m_128379_("ZombieHardcoreDeathHandled", true);
        }
    }

    /**
     * Walks the enabled types in enum order, adding spawnChance × specialZombieChanceMultiplier ×
     * 2.0 (during a blood moon, else 1.0) to a running total, and returns the first type whose
     * total reaches the roll. With enabled chances 0.05 and 0.10, a multiplier of 1 and no blood
     * moon, the totals are 0.05 and 0.15: a roll of 0.12 picks the second type and 0.3 falls
     * through to NORMAL.
     */
    @Unique
    private ZombieType zombiehardcore$selectRandomType() {
        if (!Config.enableZombieTypes.get()) {
            return ZombieType.NORMAL;
        }

        Zombie zombie = (Zombie) (Object) this;
        double rand = zombie.m_217043_().m_188500_();
        double cumulativeChance = 0.0;

        // Aplicar bônus do Blood Moon
        double bloodMoonMultiplier = BloodMoonHandler.isBloodMoonActive() ? 2.0 : 1.0;

        for (ZombieType type : ZombieType.values()) {
            if (Config.isZombieTypeEnabled(type)) {
                double chance = type.getSpawnChance() * Config.specialZombieChanceMultiplier.get() * bloodMoonMultiplier;
                cumulativeChance += chance;

                if (rand <= cumulativeChance) {
                    return type;
                }
            }
        }

        return ZombieType.NORMAL;
    }

    @Unique
    private void zombiehardcore$breakLights(Zombie zombie, BlockPos pos) {
        // The box spans offsets -1 to 1 on each axis, 27 positions including the zombie's own
        // block.
        for (BlockPos blockPos : BlockPos.m_121940_(pos.m_7918_(-1, -1, -1), pos.m_7918_(1, 1, 1))) {
            BlockState blockState = zombie.m_9236_().m_8055_(blockPos);

            // Remove a fonte de luz
            if (blockState.m_60713_(Blocks.f_50081_)) {
                // A matching light block is replaced by the default state of Blocks.f_50016_.
                zombie.m_9236_().m_7731_(blockPos, Blocks.f_50016_.m_49966_(), 3);
            }
            // Apaga blocos acesos
            else if (blockState.m_60713_(Blocks.f_50174_) && blockState.m_61143_(BlockStateProperties.f_61443_)) {
                // Only a matching block whose f_61443_ property is true is changed, keeping its
                // other properties and setting that one to false.
                zombie.m_9236_().m_7731_(blockPos, blockState.m_61124_(BlockStateProperties.f_61443_, false), 3);
            }
        }
    }
}
