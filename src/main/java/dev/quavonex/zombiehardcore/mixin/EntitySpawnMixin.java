package dev.quavonex.zombiehardcore.mixin;

import dev.quavonex.zombiehardcore.config.Config;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Runs at the head of ServerLevel.addFreshEntity, before the vanilla body, for every entity added.
 */
@Mixin(ServerLevel.class)
public abstract class EntitySpawnMixin {

    @Shadow
    public abstract ServerLevel m_6018_();

    @Inject(method = "addFreshEntity", at = @At("HEAD"), cancellable = true)
    private void addFreshEntity(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        // Verifica se a dimensão é o Overworld
        if (this.m_6018_().m_46472_() == Level.f_46428_) {
            // Filtra o spawn de entidades Enemy conforme a lista, exceto Zombie
            if (!(entity instanceof Zombie)) {
                // Only Enemy entities are filtered; zombies and their subclasses, passive mobs and
                // items always pass.
                if (entity instanceof Enemy) {
                    String entityId = zombiehardcore$getReplacedEntityId(entity.m_6095_().m_20675_());

                    // Exact string match, so a config entry has to use the same namespace:path
                    // form that the conversion produces.
                    boolean isInList = Config.monsterPermittedSpawn.get().stream().anyMatch(id -> id.equals(entityId));
                    boolean useAsException = Config.useMonsterListAsException.get();

                    // Se for uma exceção, bloqueia entidades que estão na lista
                    // Se não for exceção, bloqueia entidades que NÃO estão na lista
                    boolean shouldCancel = useAsException ? isInList : !isInList;

                    if (shouldCancel) {
                        // Setting a return value on a cancellable HEAD injection skips the vanilla
                        // body, and the caller gets false.
                        cir.setReturnValue(false); // Cancela o spawn
                    }
                }
            }
        }
    }

    @Unique
    private String zombiehardcore$getReplacedEntityId(String descriptionId) {
        // Turns a key such as "entity.minecraft.skeleton" into "minecraft:skeleton"; every
        // remaining dot becomes a colon.
        return descriptionId.replace("entity.", "").replace(".", ":");
    }
}
