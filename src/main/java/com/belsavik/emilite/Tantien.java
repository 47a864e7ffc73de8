/*
 * Computes the end points of a fan of rays whose angles lie between 0 and 180 degrees, along with
 * a pulsing length limit and an RGB colour. The constructor fills the grad angles and the ray,
 * ray4 and ray3 patterns, sets border from score, and calls drawRays once. drawRays reads border,
 * spin and spindir and writes len, grad, xR and yR. pulse2 moves border one step per tick, so its
 * effect on ray lengths shows up on the next drawRays call. color picks a fresh colour at random,
 * while solarisOrginal drifts R, G and B a little on each call.
 */
package com.belsavik.emilite;

import com.badlogic.androidgames.framework.impl.AndroidGame;

import java.util.Random;

public class Tantien {

    public static final int PULSESHRINK = 0;
    public static final int PULSEGROW = 1;

    final static float TICK_INITIAL = 0.2f;
    static float tick_initial2 = 10;
    /**
     * Static, so every Tantien shares the same pulse step length.
     */
    static float tick = TICK_INITIAL;
    public float tickTime;
    public float vb;
    public float vg;
    public float vr;
    Random random = new Random();
    public int[] xR = new int[181];
    public int[] yR = new int[181];
    public float[] grad = new float[181];
    float[] len = new float[181];
    /**
     * Exclusive upper bound on ray indices in the constructor loop and in drawRays.
     */
    public int grade = 179;
    public int dist = 9;
    public float spin = 0;
    public int spindir = 1;
    private int shape = 0;
    private int shape4 = 0;
    private int shape3 = 0;
    public int[] ray = new int[181];
    public int[] ray4 = new int[181];
    public int[] ray3 = new int[181];
    public static final int BORDERBOTTOM = 594;
    public int x = 240;
    public int y = BORDERBOTTOM;
    public int pulsephase = PULSESHRINK;
    public int pulse = PULSEGROW;
    public int R = 255;
    public int G = 255;
    public int B = 255;
    public float border;

    public Tantien(float score, float fxScore, int level) {

        // Fills every index below grade, so the step of dist (0, 9, ..., 171, which makes 20 rays)
        // and the step of 15 taken with perform both find their rays. Both steps are odd and one
        // more than a multiple of 4, so along either one ray alternates 0, 1, ray4 runs 0, 0, 1,
        // 1 and ray3 runs 0, 1, 2, 1.
        for (int l = 0; l < grade; l++) {
            grad[l] = l;
            if (shape == 0) {
                ray[l] = 0;
                shape = 1;
            } else if (shape == 1) {
                ray[l] = 1;
                shape = 0;
            }

            if (shape4 == 0) {
                ray4[l] = 0;
                shape4 = 1;
            } else if (shape4 == 1) {
                ray4[l] = 0;
                shape4 = 2;
            } else if (shape4 == 2) {
                ray4[l] = 1;
                shape4 = 3;
            } else if (shape4 == 3) {
                ray4[l] = 1;
                shape4 = 0;
            }

            if (shape3 == 0) {
                ray3[l] = 0;
                shape3 = 1;
            } else if (shape3 == 1) {
                ray3[l] = 1;
                shape3 = 2;
            } else if (shape3 == 2) {
                ray3[l] = 2;
                shape3 = 3;
            } else if (shape3 == 3) {
                ray3[l] = 1;
                shape3 = 0;
            }
        }

        // For example, score 10000 gives border 50, and score 999999 gives about 499.9; from
        // 1000000 on, border is fixed at 600.
        if (score < 1000000) {
            border = (float) Math.sqrt(score) * 0.5f;
        } else
            border = 600;

        drawRays(score, level);
    }

    public void drawRays(float score, int level) {

        int disttemp;

        // With perform set, rays step by 15 (0, 15, ..., 165).
        if (AndroidGame.perform)
            disttemp = 15;
        else
            disttemp = dist;

        for (int l = 0; l < grade; l += disttemp) {

            if (level < 9) {
                // Below level 9, each length is a random whole number from 0 to border truncated;
                // for border 50.7, nextInt(51) gives 0 to 50.
                len[l] = random.nextInt((int) border + 1);
            } else if (level < 12) {
                len[l] = border;
            } else if (level < 15) {
                // The levels are checked in ascending order: 9 to 11 give full length, 12 to 14
                // alternate full and 0.7, 15 and 17 give full, 16 uses the ray4 pairs at full and
                // half, and 18 to 21 use ray3. For level 22 and above no branch matches, so len[l]
                // keeps the value from the previous call, which is 0 on the first.
                if (ray[l] == 0)
                    len[l] = border;
                else
                    len[l] = border * 0.7f;
            } else if (level == 15) {
                len[l] = border;
            } else if (level == 16) {
                if (ray4[l] == 0)
                    len[l] = border;
                else
                    len[l] = border * 0.5f;
            } else if (level == 17) {
                len[l] = border;
            } else if (level < 22) {
                if (ray3[l] == 0)
                    len[l] = border;
                else if (ray3[l] == 1)
                    len[l] = border * 0.7f;
                else if (ray3[l] == 2)
                    len[l] = border * 0.5f;
            }

            // Each visited ray turns by spin degrees per call, in the direction set by spindir (1
            // or -1).
            grad[l] += spin * spindir;

            // An angle that leaves the 0 to 180 range jumps to the opposite end instead of
            // wrapping by the overshoot; for example, 180.5 becomes 0.
            if (grad[l] > 180)
                grad[l] = 0;
            else if (grad[l] < 0)
                grad[l] = 180;

            // For example, an angle of 0 with length 50 gives (50, 0), and 90 gives (0, 50);
            // because the angles stay within 0 to 180, yR is never negative while len is
            // non-negative.
            xR[l] = (int) (Math.cos(Math.toRadians(grad[l])) * len[l]);
            yR[l] = (int) (Math.sin(Math.toRadians(grad[l])) * len[l]);

        }
    }

    public void pulse2(float score, float fxScore, float fxScr, float deltaTime,
                       int level) {
        double borderlimit;

        if (score < 1000000) {
            borderlimit = Math.sqrt(score) * 0.5d;
        } else
            borderlimit = 600;

        // Fixed-step accumulator: each full tick of summed deltaTime moves border by 1. With tick
        // 0.2, a 0.5 s frame makes two steps and carries 0.1 over to the next call.
        tickTime += deltaTime;
        while (tickTime > tick) {
            tickTime -= tick;

            if (pulsephase == PULSESHRINK)
                border--;
            else if (pulsephase == PULSEGROW)
                border++;
            // The direction flips only after a step: growth starts once border drops below fxScr,
            // and shrinking starts once it passes half the square root of score (600 from score
            // 1000000 on). If both hold at once, the later check wins and border shrinks.
            if (border < fxScr)
                pulsephase = PULSEGROW;
            if (border > borderlimit)
                pulsephase = PULSESHRINK;
        }
    }

    public void color() {
        // nextInt(155) returns 0 to 154, so each channel ends up between 100 and 254.
        R = random.nextInt(155) + 100;
        G = random.nextInt(155) + 100;
        B = random.nextInt(155) + 100;

    }

    public void solarisOrginal() {
        // Each velocity takes a random step of -1, 0 or +1 and is then damped by 0.9, so its size
        // stays below 9; starting from 0, a +1 step leaves 0.9.
        vr += (random.nextInt(3) - 1);
        vr *= 0.9f;
        vg += (random.nextInt(3) - 1);
        vg *= 0.9f;
        vb += (random.nextInt(3) - 1);
        vb *= 0.9f;
        // The int cast truncates toward zero, so a velocity below 1 in size, such as 0.9, leaves
        // the channel unchanged.
        R += (int) vr;
        G += (int) vg;
        B += (int) vb;

        // Clamping to 0 to 255 also zeroes that channel's velocity, so the drift restarts from
        // rest at the edge.
        if (R > 255) {
            R = 255;
            vr = 0;
        } else if (R < 0) {
            R = 0;
            vr = 0;
        }

        if (G > 255) {
            G = 255;
            vg = 0;
        } else if (G < 0) {
            G = 0;
            vg = 0;
        }

        if (B > 255) {
            B = 255;
            vb = 0;
        } else if (B < 0) {
            B = 0;
            vb = 0;
        }
    }

}
