// Stand-in for the game's living entity: attributes, health, effects, hurt, death with its drops, and a motion that shows its walk.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

/**
 * Only max health and movement speed exist here, with base values alone, so stored effects never
 * change speed, damage or health as the game's would.
 */
public abstract class LivingEntity extends Entity {
    public final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;
    private DamageSource lastDamageSource;
    public int f_19802_;
    private int deathTime;
    private boolean jumping;
    private Vec3 walk = Vec3.ZERO;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attribute(Attributes.f_22276_, 20.0);
        attribute(Attributes.f_22279_, 0.1);
        health = 20.0f;
    }

    protected void attribute(Attribute attribute, double base) {
        attributes.put(attribute, new AttributeInstance(base));
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return (float) m_21051_(Attributes.f_22276_).m_22115_();
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0f, Math.min(health, m_21233_()));
    }

    public void m_5634_(float amount) {
        if (m_6084_()) {
            m_21153_(health + amount);
        }
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0.0f;
    }

    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.effect, effect);
        return true;
    }

    public DamageSource m_21225_() {
        return lastDamageSource;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        // While the hurt timer is above 10, every hit is refused, where the game still deals the
        // part above the last hit; armor and resistance are never applied.
        if (!m_6084_() || f_19802_ > 10) {
            return false;
        }
        f_19802_ = 20;
        lastDamageSource = source;
        m_21153_(health - amount);
        if (health <= 0.0f) {
            // No loot table is rolled, so the drops event starts with an empty list and only items
            // its listeners add are spawned.
            List<ItemEntity> drops = new ArrayList<>();
            if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, drops))) {
                drops.forEach(level::m_7967_);
            }
        }
        return true;
    }

    @Override
    public void m_6074_() {
        f_19802_ = 0;
        m_6469_(new DamageSource("genericKill", null), Float.MAX_VALUE);
    }

    public boolean m_21040_(LivingEntity target, TargetingConditions conditions) {
        return conditions.m_26885_(this, target);
    }

    public boolean m_6779_(LivingEntity target) {
        return target.m_6084_() && !(target instanceof Player player && player.m_7500_());
    }

    public double m_20968_(Entity looker) {
        return 1.0;
    }

    public boolean m_6162_() {
        return false;
    }

    public void m_6862_(boolean jumping) {
        this.jumping = jumping;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        effects.values().removeIf(effect -> effect.duration != Integer.MAX_VALUE && --effect.duration <= 0);
        if (f_19802_ > 0) {
            f_19802_--;
        }
        if (health > 0.0f) {
            m_8107_();
        } else if (++deathTime >= 20) {
            m_146870_();
        }
    }

    public void m_8107_() {
        if (jumping && onGround) {
            deltaMovement = new Vec3(deltaMovement.f_82479_, 0.42, deltaMovement.f_82481_);
        }
        jumping = false;
        Vec3 step = travelStep();
        double pushX = deltaMovement.f_82479_ - walk.f_82479_, pushZ = deltaMovement.f_82481_ - walk.f_82481_;
        move(step.f_82479_ + pushX, deltaMovement.f_82480_, step.f_82481_ + pushZ);
        walk = f_19862_ ? Vec3.ZERO : step;
        deltaMovement = new Vec3(pushX * 0.5 + walk.f_82479_, onGround ? 0.0 : deltaMovement.f_82480_ - 0.08,
                pushZ * 0.5 + walk.f_82481_);
    }

    protected Vec3 travelStep() {
        return Vec3.ZERO;
    }
}
