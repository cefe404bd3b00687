package dev.quavonex.zombiehardcore.goal;

import dev.quavonex.zombiehardcore.config.Config;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Added per zombie by ZombieMixin; steps straight at the target, attacks when close and digs
 * through the block in its path and the one above it.
 */
public class ZombieHardcoreGoal extends Goal {
    private final Zombie zombie;
    private BlockPos blockBeingBroken;
    private int breakProgress;
    /**
     * Resolved once when the goal is built, so each new zombie reads the list as it is then, while
     * existing zombies keep theirs.
     */
    private final Set<Block> breakableBlocks; // Blocos da lista configurada (permitidos ou exceções)

    public ZombieHardcoreGoal(Zombie zombie) {
        this.zombie = zombie;
        this.m_7021_(EnumSet.of(Flag.MOVE));  // Define que este goal usará movimento
        this.breakableBlocks = loadBreakableBlocks();
    }

    @Override
    public boolean m_8036_() {
        return this.zombie.m_5448_() != null;  // Executa a IA se houver um alvo de ataque
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.zombie.m_5448_();
        if (target != null) {
            BlockPos zombiePos = this.zombie.m_20183_();
            BlockPos targetPos = target.m_20183_();

            // Verifica se o jogador está próximo o suficiente para atacar
            if (zombiePos.m_123314_(targetPos, 2)) {
                this.zombie.m_7327_(target);
            } else {
                // Direção (-1, 0 ou 1) em cada eixo até o alvo
                int dx = Integer.compare(targetPos.m_123341_(), zombiePos.m_123341_());
                int dy = Integer.compare(targetPos.m_123342_(), zombiePos.m_123342_());
                int dz = Integer.compare(targetPos.m_123343_(), zombiePos.m_123343_());

                // Calcula a próxima posição na direção do alvo
                BlockPos nextPosBottom = zombiePos.m_7918_(dx, dy, dz);  // Bloco na linha de direção
                BlockPos nextPosTop = nextPosBottom.m_7494_();   // Bloco acima da linha

                // Verifica o estado dos blocos na linha e acima dela
                BlockState blockStateBottom = this.zombie.m_9236_().m_8055_(nextPosBottom);
                BlockState blockStateTop = this.zombie.m_9236_().m_8055_(nextPosTop);

                // Verificar se está quebrando o mesmo bloco ou trocou o alvo
                if (blockBeingBroken == null || !blockBeingBroken.equals(nextPosBottom)) {
                    blockBeingBroken = nextPosBottom;
                    breakProgress = 0;
                }

                // Checa se os zumbis podem quebrar blocos
                if (Config.enableZombieBreakBlocks.get()) {
                    // Both checks bump the same counter, lower block first, so two breakable
                    // blocks advance it by two per tick. With a limit of 10 the count reaches 9 on
                    // the lower block and 10 on the upper in the fifth tick, and the upper one
                    // breaks first.
                    checkBlockStateTypeAndBreak(nextPosBottom, blockStateBottom);
                    checkBlockStateTypeAndBreak(nextPosTop, blockStateTop);
                }

                // Move o zumbi em direção ao jogador
                this.zombie.m_21573_().m_26519_(targetPos.m_123341_(), targetPos.m_123342_(), targetPos.m_123343_(), 1.0D);

                // Pular se houver parede na frente
                if (this.zombie.f_19862_) {
                    this.zombie.m_6862_(true);

                    // Define a velocidade vertical do pulo, mantendo a horizontal
                    this.zombie.m_20334_(this.zombie.m_20184_().f_82479_, 0.5D, this.zombie.m_20184_().f_82481_);
                }
            }
        }
    }

    /**
     * Only breakable blocks advance the counter; unbreakable ones leave it as it was.
     */
    private void checkBlockStateTypeAndBreak(BlockPos pos, BlockState state) {
        Block block = state.m_60734_();
        if (canBreak(block)) {
            breakProgress++;
            this.zombie.m_9236_().m_6801_(this.zombie.m_19879_(), pos, breakProgress);

            // Se o progresso de quebra atingir o limite configurado, destrói o bloco
            if (breakProgress >= Config.maxZombieBreakBlockProgress.get()) {
                this.zombie.m_9236_().m_46961_(pos, true);
                // Clearing the position makes the next tick restart progress at zero, even for a
                // block at the same spot.
                blockBeingBroken = null;  // Reseta o bloco após a destruição
            }
        }
    }

    @Override
    public boolean m_8045_() {
        return this.zombie.m_5448_() != null;
    }


    private boolean canBreak(Block block) {
        // Ar e alguns blocos fixos nunca são quebrados
        if (block == Blocks.f_50016_ || block == Blocks.f_50627_ || block == Blocks.f_50626_) {
            return false;
        }

        // With an empty list, exception mode lets every block but the fixed ones break, and list
        // mode lets none break.
        boolean isInList = breakableBlocks.contains(block);
        boolean useAsException = Config.useBlockListAsException.get();

        // Se a lista é uma exceção, o bloco pode ser quebrado se não estiver na lista
        // Se não for exceção, o bloco só pode ser quebrado se estiver na lista
        return useAsException ? !isInList : isInList;
    }

    /**
     * Unresolved names are logged and skipped; the set collapses duplicates.
     */
    private Set<Block> loadBreakableBlocks() {
        Set<Block> blocks = new HashSet<>();

        // Obtendo os blocos configurados como lista de Strings (pode ser namespace:bloco ou apenas bloco)
        List<? extends String> blockNames = Config.zombieBreakableBlocks.get();

        for (String blockName : blockNames) {
            ResourceLocation rl = ResourceLocation.m_135820_(blockName);
            if (rl != null) {
                Block block = ForgeRegistries.BLOCKS.getValue(rl);
                if (block != null) {
                    blocks.add(block);
                } else {
                    System.err.println("Bloco não encontrado: " + blockName);
                }
            } else {
                System.err.println("Formato de bloco inválido: " + blockName);
            }
        }

        return blocks;
    }
}
