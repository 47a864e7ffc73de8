package com.belsavik.emilite;

/**
 * The seven chakras on the figure's centre line, from the root (0) above the tantien up to the
 * crown (6) at the breath point's top border. At level L the chakras 0 to min(L, 6) are open.
 */
public class Chakra {
	public static final int X = 240;
	public static final int TOP = PointBreath.BORDERTOP;
	public static final int BOTTOM = Tantien.BORDERBOTTOM;
	public static int[] state = new int[7];
	public static int[] y = new int[7];
	public static int[] alpha = new int[7];
	public static int chakragain;
	public static float chakrascore;
	public int unique;

	public Chakra(int unique) {
		this.unique = unique;
		for (int c = 0; c < 7; c++) {
			y[c] = BOTTOM - (c + 1) * (BOTTOM - TOP) / 8;
			state[c] = 0;
			alpha[c] = 0;
		}
	}

	/**
	 * Called every tick with the concentration point, which is drawn 50 px below its y. An open
	 * chakra that is off lights when the point comes within 5 px of it; a lit one fades a step
	 * per tick and goes off at alpha 0.
	 */
	public void Chakras(float x, float yc, float fxScore, float specialChakra, int burstdelay, int level) {
		int open = Math.min(level, 6);
		for (int c = 0; c < 7; c++) {
			if (state[c] != 0) {
				alpha[c]--;
				if (alpha[c] <= 0) {
					alpha[c] = 0;
					state[c] = 0;
				}
			} else if (c <= open && Math.abs(yc + 50 - y[c]) < 5 && Math.abs(x - X) < 5) {
				state[c] = 1;
				alpha[c] = 255;
				chakragain++;
				chakrascore++;
				if (EmiGame.soundEnabled) Assets.chakra[c].play(1);
			}
		}
	}
}
