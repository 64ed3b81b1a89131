/*
 * Tests drive an aop_lin built by init() through its own sliders, tabs and lists, then read back
 * the fields and the values of calcve, calcvs and calceps that those events update. The assertions
 * rely on each setValue or setSelectedIndex having updated state before the next line runs. The
 * drawing tests paint panels into an off-screen image and check the colours at the coordinates
 * given by the applet's formulas. parametre covers the standalone path of getParameter through a
 * system property.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.Test;

class aop_linTest {

	/**
	 * PER / 4 is the quarter period, where the sine form of ve peaks.
	 */
	static final int PER = 300; // points par periode, comme courbes()

	static aop_lin applet() {
		aop_lin a = new aop_lin();
		a.init();
		return a;
	}

	static String titre(javax.swing.JSlider s) {
		return ((TitledBorder) s.getBorder()).getTitle();
	}

	@Test
	void mainOuvreLaFenetre() {
		aop_lin.main(new String[0]);
		// Takes the first visible frame, so any other visible frame could be picked instead.
		JFrame f = (JFrame) Arrays.stream(Frame.getFrames()).filter(Frame::isVisible).findFirst().orElseThrow();
		try {
			aop_lin a = (aop_lin) f.getContentPane().getComponent(0);
			assertTrue(a.isStandalone);
			assertEquals(5, a.jtabbedpane.getTabCount());
			assertTrue(a.isShowing());
		} finally {
			f.dispose();
		}
	}

	@Test
	void choixDuMontage() {
		aop_lin a = applet();
		a.jsR1.setValue(20);
		a.jsR2.setValue(30);
		float k = 1.5f;
		// A JTabbedPane starts on tab 0, so going from 4 down makes every call change the
		// selection, including the final 0.
		for (int t = 4; t >= 0; t--) {
			a.jtabbedpane.setSelectedIndex(t);
			assertEquals(t, a.choix);
			assertEquals(t != 2, a.jsR1.isVisible());
			assertEquals(t != 2, a.jsR2.isVisible());
			assertEquals(t > 2, a.jsV12.isVisible());
			assertEquals(t < 3 ? "Cal.  ve , ε : 2 V/div" : "Cal.  ve , V'e : 2 V/div", a.jT1.getText());
			float ve = a.calcve(20, PER), v12 = a.V12;
			// k is R2 / R1 = 30 / 20; with V'e, montages 3 and 4 subtract V12 from ve.
			float[] attendu = { -k * ve, (1 + k) * ve, ve, -k * (ve + v12), k * (ve - v12) };
			assertEquals(attendu[t], a.calcvs(20, PER), 1e-4, "montage " + t);
		}
	}

	@Test
	void formeDeVe() {
		aop_lin a = applet();
		a.jL1.setSelectedIndex(1);
		// Step 1 of 8 is phase π/4: list index 1 gives Vemax / 2, index 0 gives Vemax·sin(π/4).
		assertEquals(a.Vemax / 2, a.calcve(1, 8), 1e-4);
		a.jL1.setSelectedIndex(0);
		assertEquals(a.Vemax * Math.sin(Math.PI / 4), a.calcve(1, 8), 1e-4);
	}

	@Test
	void calibreDeVs() {
		aop_lin a = applet();
		a.jL2.setSelectedIndex(1);
		// 6 px/V at 5 V/div and 15 px/V at 2 V/div both give 30 px per division.
		assertEquals(6f, a.pxVs, 1e-5);
		assertEquals(" Cal.  vs : 5 V/div", a.jT2.getText());
		a.jL2.setSelectedIndex(0);
		assertEquals(15f, a.pxVs, 1e-5);
		assertEquals(" Cal.  vs : 2 V/div", a.jT2.getText());
	}

	@Test
	void curseurs() {
		aop_lin a = applet();
		a.jsve.setValue(65);
		a.jsR1.setValue(22);
		a.jsR2.setValue(47);
		a.jsV12.setValue(-35);
		// Slider values are tenths: 65 gives 6.5 V.
		assertArrayEquals(new float[] { 6.5f, 2.2f, 4.7f, -3.5f }, new float[] { a.Vemax, a.R1, a.R2, a.V12 });
		assertEquals(" Ve max = 6.5 V ", titre(a.jsve));
		assertEquals(" R1 = 2.2 kΩ ", titre(a.jsR1));
		assertEquals(" R2 = 4.7 kΩ ", titre(a.jsR2));
		assertEquals(" V'e = -3.5 V ", titre(a.jsV12));
	}

	@Test
	void saturationEtEpsilon() {
		aop_lin a = applet();
		a.jsR2.setValue(100);
		a.jsve.setValue(80);
		// With R1 at 1 kΩ and R2 = 10 kΩ, a gain of -10 on 8 V would reach -80 V, so the output is
		// clipped to -14. ε = -(10·8 + 1·(-14)) / 11 = -6.
		assertEquals(-14f, a.calcvs(PER / 4, PER));
		assertEquals(-6f, a.calceps(PER / 4, PER), 1e-4);
		a.jtabbedpane.setSelectedIndex(1);
		assertEquals(14f, a.calcvs(PER / 4, PER));
		// In the non-inverting montage ε = ve - vs·R1/(R1+R2) = 8 - 14/11.
		assertEquals(8f - 14f / 11f, a.calceps(PER / 4, PER), 1e-4);
	}

	static BufferedImage peindre(javax.swing.JPanel p) {
		// plus haut que le panneau, pour voir ce qui serait trace sous l'ecran
		p.setSize(320, 400);
		BufferedImage img = new BufferedImage(320, 400, BufferedImage.TYPE_INT_RGB);
		p.paint(img.getGraphics());
		return img;
	}

	@Test
	void lesDeuxEcrans() {
		aop_lin a = applet();
		int j = 70;
		BufferedImage e1 = peindre(a.ecran);
		assertEquals(a.rouge.getRGB(), e1.getRGB(a.Xo + j, a.Yo - (int) (a.pxVe * a.calcve(j, PER))));
		assertEquals(Color.orange.getRGB(), e1.getRGB(a.Xo + j, a.Yo - (int) (a.pxVs * a.calcvs(j, PER))));
		BufferedImage e2 = peindre(a.ecran2);
		// The second screen plots vs against ve, with its origin shifted 150 px to the right.
		int x = a.Xo + 150 + (int) (a.pxVe * a.calcve(j, PER));
		assertEquals(Color.orange.getRGB(), e2.getRGB(x, a.Yo - (int) (a.pxVs * a.calcvs(j, PER))));

		// vs sature a -14 V, soit 210 px sous Yo : hors de l'ecran, rien n'y est trace
		a.jsR2.setValue(100);
		e1 = peindre(a.ecran);
		for (int y = a.Yo + 5 * a.pas; y < 400; y++)
			for (int x1 = 0; x1 < 320; x1++)
				assertNotEquals(Color.orange.getRGB(), e1.getRGB(x1, y), "(" + x1 + "," + y + ")");
	}

	@Test
	void parametre() {
		aop_lin a = new aop_lin();
		a.isStandalone = true;
		// The finally block clears the property so that other tests never see it. A missing key
		// returns the default.
		System.setProperty("aop_lin.essai", "oui");
		try {
			assertEquals("oui", a.getParameter("aop_lin.essai", "non"));
			assertEquals("non", a.getParameter("aop_lin.absent", "non"));
		} finally {
			System.clearProperty("aop_lin.essai");
		}
	}
}
