package com.example.examplemod;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * Makes the minion walk to its summoner. Beyond the maximum distance it teleports next to the
 * summoner instead.
 */
public class SeguirInvocadorGoal extends Goal {
    private final Mob esbirro;
    private final Player invocador;
    private final double velocidad;
    private final float distanciaMinima;
    private final float distanciaMaxima;

    public SeguirInvocadorGoal(Mob esbirro, Player invocador, double velocidad, float distanciaMinima, float distanciaMaxima) {
        this.esbirro = esbirro;
        this.invocador = invocador;
        this.velocidad = velocidad;
        this.distanciaMinima = distanciaMinima;
        this.distanciaMaxima = distanciaMaxima;
        // MOVE and LOOK keep other goals that use those controls from running at the same time.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // A summoner in another dimension cannot be followed: the distance would be measured
        // across levels.
        if (this.invocador == null || !this.invocador.isAlive() || this.invocador.isSpectator() || this.invocador.level() != this.esbirro.level()) return false;
        // Compares squared distances to avoid a square root. For example, distanciaMinima 3 is
        // compared against 9.
        return this.esbirro.distanceToSqr(this.invocador) > (this.distanciaMinima * this.distanciaMinima);
    }

    @Override
    public boolean canContinueToUse() {
        // The invocador field is final and canUse already rejected null, so it is not checked
        // again here; but the summoner can die, turn spectator or change dimension meanwhile.
        return this.invocador.isAlive() && !this.invocador.isSpectator() && this.invocador.level() == this.esbirro.level()
                && !this.esbirro.getNavigation().isDone() && this.esbirro.distanceToSqr(this.invocador) > (this.distanciaMinima * this.distanciaMinima);
    }

    @Override
    public void start() { this.esbirro.getNavigation().moveTo(this.invocador, this.velocidad); }

    @Override
    public void stop() { this.esbirro.getNavigation().stop(); }

    @Override
    public void tick() {
        this.esbirro.getLookControl().setLookAt(this.invocador, 10.0F, this.esbirro.getMaxHeadXRot());
        // Si se aleja demasiado, se teletransporta junto al invocador
        if (this.esbirro.distanceToSqr(this.invocador) >= (this.distanciaMaxima * this.distanciaMaxima)) {
            // Lands within ±1 block on X and Z at the summoner's Y, without checking for free
            // space.
            this.esbirro.moveTo(this.invocador.getX() + (this.esbirro.getRandom().nextDouble() - 0.5D) * 2.0D, this.invocador.getY(), this.invocador.getZ() + (this.esbirro.getRandom().nextDouble() - 0.5D) * 2.0D);
        } else {
            // Re-issues the path on every tick so it follows a summoner that is moving.
            this.esbirro.getNavigation().moveTo(this.invocador, this.velocidad);
        }
    }
}
