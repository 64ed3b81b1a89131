/*
 * Simulates five op-amp circuits: inverting amplifier, non-inverting amplifier, follower,
 * inverting summer and difference amplifier. It runs as an applet or, through main, inside a
 * frame. The selected tab sets choix, the sliders set Vemax, R1, R2 and V12, and the combo boxes
 * set the waveform and the vs scale; every listener ends with repaint. Three canvases then redraw
 * from those shared fields: the schematic, the time plot of ve, vs and ε (or V'e), and the
 * vs-against-ve plot, all fed by calcve, calcvs and calceps. init must run jbInit before anything
 * paints, because the fonts used by painting are created there.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SingleSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class aop_lin extends JApplet implements ChangeListener, ItemListener {
    
	private static final long serialVersionUID = 1L;

	/**
	 * Items are matched with == against the same string literals passed to addItem in jbInit, so a
	 * label edited in one place must be edited in the other.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getItem() == "   ve sinusoidale")  sinus = true;
		if (e.getItem() == "   ve triangulaire") sinus = false;
		// The scale is stored as pixels per volt. With pas = 30, 5 V/div gives 6 px/V and 2 V/div
		// gives 15 px/V, so the label below computes 30/6 = 5 or 30/15 = 2.
		if (e.getItem() == "   Calibre vs : 5 V/div") pxVs=pas*0.2f;
		if (e.getItem() == "   Calibre vs : 2 V/div") pxVs=pas*0.5f;
		jT2.setText(" Cal.  vs : "+(int)(pas/pxVs)+" V/div");
		repaint();
	}
	
	/**
	 * Slider values are tenths, so jsve 10..80 becomes 1.0..8.0 V, the resistor sliders 10..100
	 * become 1.0..10.0 kΩ, and jsV12 -50..50 becomes -5.0..5.0 V. All four titles are rewritten on
	 * any change, reusing the TitledBorder objects installed in jbInit.
	 */
	public void stateChanged(ChangeEvent e) {
		if (e.getSource() == jsve)  Vemax=(float)jsve.getValue()/10;
		if (e.getSource() == jsR1)  R1=(float)jsR1.getValue()/10;
		if (e.getSource() == jsR2)  R2=(float)jsR2.getValue()/10;
		if (e.getSource() == jsV12) V12=(float)jsV12.getValue()/10;
		TitledBorder tbR1= (TitledBorder)jsR1.getBorder();
		tbR1.setTitle(" R1 = "+String.valueOf(R1)+" kΩ ");
		TitledBorder tbVe= (TitledBorder)jsve.getBorder();
		tbVe.setTitle(" Ve max = "+String.valueOf(Vemax)+" V ");
		TitledBorder tbR2= (TitledBorder)jsR2.getBorder();
		tbR2.setTitle(" R2 = "+String.valueOf(R2)+" kΩ ");
		TitledBorder tbV12= (TitledBorder)jsV12.getBorder();
		tbV12.setTitle(" V'e = "+String.valueOf(V12)+" V ");
		repaint();
	}

	/**
	 * Panel that draws the schematic of the circuit selected by choix.
	 */
	class Canevas1 extends JPanel{
	    private static final long serialVersionUID = 1L;
		public void paintComponent(Graphics g) {
	    	super.paintComponent(g);
	    	montages(g);
		}
	}
	
	/**
	 * Panel that draws the screen grid at Xo, Yo with division size pas, then the time-domain
	 * curves.
	 */
	class Canevas2 extends JPanel {
	    private static final long serialVersionUID = 1L;
		public void paintComponent(Graphics g) {
	    	super.paintComponent(g);
			ecran(g,Xo,Yo,pas);
			courbes(g);
		}
	}

	/**
	 * Panel that draws the same grid, then the vs = f(ve) transfer curve.
	 */
	class Canevas3 extends JPanel {
	    private static final long serialVersionUID = 1L;
		public void paintComponent(Graphics g) {
	    	super.paintComponent(g);
			ecran(g,Xo,Yo,pas);
	    	courbes2(g);
		}
	}
	
	/**
	 * Standalone runs have no applet parameters, so the lookup falls back to a system property
	 * with the same key.
	 */
	public String getParameter(String key, String def) {
		return isStandalone ? System.getProperty(key, def) : (getParameter(key) != null ? getParameter(key) : def);
	}

	public void init(){
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * isStandalone is set before init so that getParameter reads system properties instead of
	 * applet parameters.
	 */
	public static void main(String[] args) {
		aop_lin applet = new aop_lin();
		applet.isStandalone = true;
		JFrame frame = new JFrame("aop_lin");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(applet, BorderLayout.CENTER);
		applet.init();
		applet.start();
		frame.setSize(970, 460);
		frame.setVisible(true);
	}

	private void jbInit() throws Exception {
		fD012 =new Font("Helvetica",Font.PLAIN, 12);
		fD112 =new Font("Helvetica",Font.BOLD, 12);
		fD015 =new Font("Helvetica",Font.PLAIN, 15);
		this.getRootPane().setBorder(border1);
		Container fond0 = this.getContentPane();
		fond0.add(jtabbedpane,BorderLayout.CENTER);
		jpanel1.setLayout(null);
		jpanel2.setLayout(null);
		jpanel3.setLayout(null);
		jpanel4.setLayout(null);
		jpanel5.setLayout(null);
		jtabbedpane.addTab("Amplificateur inverseur", jpanel1);
		jtabbedpane.addTab("Amplificateur non inverseur", jpanel2);
		jtabbedpane.addTab("          Suiveur          ", jpanel3);
		jtabbedpane.addTab("Sommateur inverseur", jpanel4);
		jtabbedpane.addTab("Amplificateur de différence", jpanel5);
		// The tab index becomes choix (0 to 4), which every drawing and calculation method
		// branches on. The follower hides both resistor sliders, and only the summer and
		// difference amplifier show the V'e slider. For those two, the jT1 label names V'e instead
		// of ε.
		jtabbedpane.getModel().addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				SingleSelectionModel model = (SingleSelectionModel) e.getSource();
				choix=model.getSelectedIndex();
				if (choix<3) {jT1.setText("Cal.  ve , ε : "+"2 V/div");}
				else {jT1.setText("Cal.  ve , V'e : "+"2 V/div");}
				jsR1.setVisible(true);
				jsR2.setVisible(true);
				jsV12.setVisible(false);
				if (choix==2) {
					jsR2.setVisible(false);
					jsR1.setVisible(false);
				}
				if (choix>2) {jsV12.setVisible(true);}
			}
		});
			
		fond0.add(fond);
		fond0.add(jtabbedpane);

		fond.setLayout(null);
		// fond uses a null layout, so each child below needs explicit bounds.
		fond.setBounds(new Rectangle(0, 25, 955, 390));
		    	
		montages= new Canevas1();
		montages.setBorder(border3a);
		montages.setBounds(new Rectangle(5, 10, 300, 278));

		ecran= new Canevas2();
		ecran.setBorder(border3b);
		ecran.setBounds(new Rectangle(305, 10, 320, 278));

		ecran2= new Canevas3();
		ecran2.setBorder(border3c);
		ecran2.setBounds(new Rectangle(625, 10, 320, 278));

		reglages.setBorder(border3d);
		reglages.setBounds(new Rectangle(5, 290, 940, 65));
		reglages.setLayout(null);
			
		jL1.addItem("   ve sinusoidale");
		jL1.addItem("   ve triangulaire");
		jL1.setBounds(5, 23, 150, 30);
		jL1.addItemListener(this);
		// The 2 V/div item is added first so the initial selection matches the starting pxVs of 15
		// px/V.
		jL2.addItem("   Calibre vs : 2 V/div");
		jL2.addItem("   Calibre vs : 5 V/div");
		jL2.setBounds(160, 23, 155, 30);
		jL2.addItemListener(this);

		jsve.setBounds(new Rectangle(320, 15, 150, 40));
		// The initial titles restate the slider defaults, for example 40 tenths giving 4,0 V;
		// stateChanged replaces them on the first move.
		TitledBorder tbVe= new TitledBorder(border11," Ve max = 4,0 V ",TitledBorder.LEFT,TitledBorder.TOP ,fD112,bleu);
		jsve.setBorder(tbVe);
		jsve.addChangeListener(this);

		jsV12.setBounds(new Rectangle(475, 15, 150, 40));
		TitledBorder tbV12= new TitledBorder(border11," V'e = 2,0 V ",TitledBorder.LEFT,TitledBorder.TOP ,fD112,bleu);
		jsV12.setBorder(tbV12);
		jsV12.addChangeListener(this);
		jsV12.setVisible(false);

		jsR1.setBounds(new Rectangle(630, 15, 150, 40));
		TitledBorder tbR1= new TitledBorder(border11," R1 = 1,0 kΩ ",TitledBorder.LEFT,TitledBorder.TOP ,fD112,bleu);
		jsR1.setBorder(tbR1);
		jsR1.addChangeListener(this);

		jsR2.setBounds(new Rectangle(785, 15, 150, 40));
		TitledBorder tbR2= new TitledBorder(border11," R2 = 1,0 kΩ ",TitledBorder.LEFT,TitledBorder.TOP ,fD112,bleu);
		jsR2.setBorder(tbR2);
		jsR2.addChangeListener(this);

		jT1.setBackground(ecrCol);
	    jT1.setForeground(Color.orange);
	    jT1.setHorizontalAlignment(SwingConstants.CENTER);
	    jT1.setFont(fD112);
	    jT1.setText("Cal.  ve , ε : "+"2 V/div");

	    jT2.setBackground(ecrCol);
	    jT2.setForeground(Color.orange);
	    jT2.setHorizontalAlignment(SwingConstants.CENTER);
	    jT2.setFont(fD112);
	    jT2.setText(" Cal.  vs : "+(int)(pas/pxVs)+" V/div");
	
		fond.add(montages);
		fond.add(ecran);
		fond.add(ecran2);
		fond.add(reglages);
		// The two scale labels are laid out by the JPanel default flow layout along the top of the
		// XY screen.
		ecran2.add(jT1,null);
		ecran2.add(jT2,null);
		reglages.add(jsR1,null);
		reglages.add(jsve,null);
		reglages.add(jsR2,null);
		reglages.add(jsV12,null);
		reglages.add(jL1,null);
		reglages.add(jL2,null);
	}

	/**
	 * Draws a screen 10 divisions wide and 8 high; (Xoo, Yoo) is the midpoint of its left edge.
	 * The minor tick loops step a fixed 6 pixels, so their counts of 39 and 49 fit the frame only
	 * when pas is 30. The dotted lines sit 2.5 divisions above and below the centre.
	 */
	public void ecran(Graphics g,int Xoo,int Yoo, int pas){
	//------------------------------------------------------
	//-   trace l'écran   --------------------------------
	//------------------------------------------------------
		int i=1;
		g.setColor(ecrCol);			
		g.fillRect(Xoo, Yoo-4*pas, 10*pas, 8*pas);
		g.setColor(Color.black);			
		g.drawRect(Xoo, Yoo-4*pas, 10*pas, 8*pas);
		//-  traits horizontaux majeurs -----
		for (i=-3;i<=3;i++) {
			g.drawLine(Xoo, Yoo+i*pas, Xoo+10*pas, Yoo+i*pas);
		}
		//-  traits verticaux majeurs -----
		for (i=1;i<=9;i++) {
			g.drawLine(Xoo+i*pas, Yoo-4*pas, Xoo+i*pas, Yoo+4*pas);			
		}
		// -  axe des amplitudes gradue en 5 carreaux ----------
		for (i=1;i<40;i++) {
			g.drawLine(Xoo+5*pas-2, Yoo-4*pas+6*i, Xoo+5*pas+2, Yoo-4*pas+6*i);
		}
		// -  axe des temps gradue en 5 carreaux 
		for (i=1;i<50;i++) {
			g.drawLine(Xoo+6*i, Yoo-2, Xoo+6*i, Yoo+2);
		}
		// With pas = 30, dp = 75 pixels, which is the ±5 V level at 15 px/V.
		int dp=(int)(2.5*pas);
		pointill(g,Xoo,Yoo+dp,Xoo+10*pas,Yoo+dp,4,bleu,false);
		pointill(g,Xoo,Yoo-dp,Xoo+10*pas,Yoo-dp,4,bleu,false);
		g.drawRect(Xoo, Yoo-4*pas, 10*pas, 8*pas);
		g.drawRect(Xoo-2, Yoo-4*pas-2, 10*pas+4, 8*pas+4);
	}


	/**
	 * Xm and Ym, picked by choix from the arrays, place the op-amp box. The dx and dy offsets
	 * widen or lower the ground line and shift labels to make room for the extra resistors of the
	 * summer (3), the difference amplifier (4) and the follower (2).
	 */
	void montages(Graphics g){
		int [] xm = {155,155,120,170,170 };
		int [] ym = {115,115,115,115, 98 };
		int Xm=xm[choix]; 
		int Ym=ym[choix];
		int dy4,dx1,dx2,dx3,dx4;
		dy4= (choix==4)? 25:0 ;
		dx1= (choix==4)? 20:0 ;
		dx2= (choix==3)? 20:0 ;
		dx3= (choix==3)? 30:0 ;
		dx4= (choix==2)? 70:0 ;


		g.setColor(Color.white); 			
		g.fillRect(10, 25, 280, 240);
		g.setColor(bleu); 			
		g.drawRect(10, 25, 280, 240);
		g.drawRect(8, 23, 284, 244);
		g.drawRect(Xm, Ym-12, 50, 69);
		g.setFont(fD015);
		g.drawString("∞"		,Xm  +35,Ym   );
		g.drawLine(Xm+5,Ym-0,Xm+10,Ym-0);//entree -
		g.drawString("+"		,Xm+      5,Ym+50);
		g.drawString("+"		,Xm    +36,Ym+28);
		g.setFont(fD012);
		int[] xP= { Xm+25, Xm+30,Xm+25} ;
		int[] yP= { Ym-10, Ym-5,Ym-0} ;
		g.drawPolygon(xP,yP,3);

		g.drawLine(Xm-15,Ym+45,Xm-0,Ym+45);//entree +
		g.drawLine(Xm+50,Ym+22,Xm+80,Ym+22);//sortie
		g.drawLine(Xm-15 ,Ym-0 ,Xm-15,Ym-40);//entree -
		g.drawLine(Xm+65,Ym+22 ,Xm+65,Ym-40);//sortie - entree -

		g.drawLine(Xm-dx1-dx2+dx4-100,Ym+dy4+95,Xm+80,Ym+dy4+95);//massse

		g.drawLine(Xm-15,Ym+dy4+95,Xm-15,Ym+dy4+102);
		g.drawLine(Xm-6,Ym+dy4+102,Xm-24,Ym+dy4+102);
		// Draws the ground symbol's hatching. The loop uses the shared field i, which the
		// curve-drawing loops also use.
		for (i=0;i<4;i++) {
			g.drawLine(Xm-24+6*i,Ym+dy4+102,Xm-29+6*i,Ym+dy4+108);	
		}
		
		// probes

		g.setColor(Color.orange);
		// The vs probe arrow runs from the ground line up to the output wire.
		vecteur(g,Xm+80,Ym+dy4+91,Xm+80,Ym+27,true);
		g.drawString("vs",Xm+90,Ym+47) ;

		g.setColor(cyan2);
		// The ε arrow spans from the non-inverting input to the inverting input.
		vecteur(g,Xm-15, Ym+4,Xm-15, Ym+41,true); 
		g.drawString("ε",  Xm-30,Ym+30) ;


		g.setColor(bleu);
		// Every circuit except the follower has a feedback resistor and an input resistor on the
		// inverting side. In the difference amplifier these are primed, because R1 and R2 label
		// its + input divider.
		if (choix!=2){ 
			g.drawLine(Xm-15,Ym-40,Xm-0,Ym-40);
			g.drawRect(Xm, Ym-47, 50, 14);
			g.drawLine(Xm+50,Ym-40,Xm+65,Ym-40);
			g.drawLine(Xm-dx1-100,Ym,Xm-80,Ym);//entree
			g.drawRect(Xm-80, Ym-7, 50, 14);
			g.drawLine(Xm-30,Ym,Xm-0,Ym-0);
			if (choix==4) {	
				g.drawString("R'2"		,Xm + 17,Ym-50) ;
				g.drawString("R'1"		,Xm -63,Ym-12) ;
			} else {
				g.drawString("R2"		,Xm + 17,Ym-50) ;
				g.drawString("R1"		,Xm -63,Ym-12) ;
			}
		}


		// For the non-inverting amplifier and the follower, ve drives the + input directly.
		if (choix==1 || choix==2){
			g.setColor(rouge);
			vecteur(g,Xm-15, Ym+91,Xm-15, Ym+49,true);
			g.drawString("ve",  Xm-35,Ym+69) ;
			g.setColor(bleu);
		}else{
			// The remaining circuits (0, 3, 4) feed the left end of the input resistor. Its source
			// is labelled ve, except in the difference amplifier, where it is V'e.
			if (choix<4){ g.drawLine(Xm-15,Ym+45,Xm-15,Ym+95);//entree +
				g.setColor(rouge);
				g.drawString("ve",  Xm-dx1+dx3-120,Ym+24) ;
			}
			if (choix==4){ 
				g.setColor(vert); 
				g.drawString("V'e", Xm-dx1+dx3-120,Ym+24) ;
			}
			vecteur(g,Xm-dx1-100,Ym+dy4+91,Xm-dx1-100,Ym+4,true);// entree +
		    g.setColor(bleu);
		}

		if (choix==1){ 
			g.drawLine(Xm   -100,Ym   ,Xm-100,Ym+95 );
		}

		if (choix==2){ 
			g.drawLine(Xm   -15,Ym  ,Xm-0,Ym );
			g.drawLine(Xm   -15,Ym-40  ,Xm+65,Ym-40 );
		}

		// The summer's second input, V'e through R'1, joins the inverting node above the first
		// input.
		if (choix==3){ 
			g.drawLine(Xm   -120,Ym-40  ,Xm-80,Ym-40 );//entree 1
			g.drawRect(Xm-80, Ym-47, 50, 14);
			g.drawString("R'1"		,Xm -63,Ym-50) ;
			
			g.drawLine(Xm-30,Ym-40,Xm-0,Ym-40);

			g.setColor(vert);
			vecteur(g,Xm   -120,Ym+91 ,Xm-120,Ym   -36,true);
			g.drawString("V'e", Xm-140,Ym -16) ;
			g.setColor(bleu);
		}
		
		// The difference amplifier feeds ve to the + input through the divider R1 to R2 to ground.
		if (choix==4){ 
			g.drawLine(Xm   -100,Ym+45  ,Xm-80,Ym+45 );//entree 1
			
			g.drawRect(Xm-80, Ym+38, 50, 14);
			g.drawString("R1" ,Xm -63,Ym+33) ;

			g.drawLine(Xm-30,Ym+45,Xm-15,Ym+45);
			g.drawLine(Xm-15,Ym+45,Xm-15,Ym+60);
			
			g.drawRect(Xm-22,Ym+60, 14, 45);
			g.drawString("R2"		,Xm - 45 ,Ym+85) ;

			g.drawLine(Xm-15,Ym+105,Xm-15,Ym+130);
			g.setColor(rouge);
			vecteur(g,Xm   -100,Ym+dy4+91,Xm-100,Ym+49,true);
			g.drawString("ve",  Xm-90,Ym+69) ;
			g.setColor(bleu);
		}

		//----------------------------------------
		//formules de vs
		g.setFont(fD112);
		g.setColor(bleu);
		if (choix==0){ 			
			g.drawString("vs = - (R2/R1) . ve"			,95,255) ;
		}
		if (choix==1){ 			
			g.drawString("vs =  (1 + R2/R1) . ve"		,90,255) ;
		}
		if (choix==2){ 			
			g.drawString("vs =  ve"						,130,255) ;
		}
		if (choix==3){ 			
			g.drawString("R1 = R'1  ==>  vs = - (R2/R1) . (ve + V'e)"							,45,255) ;
		}
		if (choix==4){ 			
			g.drawString("R1 = R'1 et R2 = R'2  ==>  vs = (R2/R1) . (ve - V'e)"					,15,255) ;
		}

	}
	
	/**
	 * j is a sample index and pr the number of samples per period. The triangle (2/π)·asin(sin x)
	 * has the same peak as the sine: at j = pr/4, asin(1) = π/2, giving exactly Vemax.
	 */
	float calcve(int j, float pr){
		float rv=0;
		if(sinus) { 
			rv=Vemax * (float)Math.sin(2*pi*j/pr);
		} else {
			rv=(float)(2/pi*Vemax*Math.asin(Math.sin(2*pi*j/pr)));
		}
		return rv;
	}

	/**
	 * Uses ideal closed-loop gains, then clips to ±14 V to model saturation. For example, choix 1
	 * with R2 = 10, R1 = 1 and Vemax = 4 gives a peak of 11·4 = 44, which is clipped to 14.
	 */
	float calcvs(int j, float pr){
		float rv=0,fonct;
		fonct=sinus ? (float)Math.sin(2*pi*j/pr) : (float)(2/pi*Math.asin(Math.sin(2*pi*j/pr)));
		if (choix==0)  {
			rv=-R2/R1*Vemax*fonct;
		} 
		if (choix==1)  {
			rv=(1+R2/R1)*Vemax*fonct;
		}
		if (choix==2)  {
			rv=Vemax*fonct;
		}
		if (choix==3)  {
				// Equals -(R2/R1)·(ve + V'e), with R'1 taken equal to R1.
				rv=-R2*(Vemax*fonct/R1 + V12/R1);
		}			
		if (choix==4)  {
			// The (R1+R2) factors cancel, leaving (R2/R1)·(ve - V'e). With R1 = R2 = 1, Vemax = 4
			// and V'e = 2, the peak is 4 - 2 = 2 V.
			rv=Vemax*fonct*R2*(R1+R2)/((R1+R2)*R1) - V12*R2/R1;
		}
		if      (rv> 14) rv=14 ;
		else if (rv<-14) rv=-14 ;
		return rv;
	}


	/**
	 * ε is the voltage at + minus the voltage at -, derived from the feedback divider using the
	 * clipped vs. It is therefore zero while the output is linear and nonzero only in saturation.
	 * For example, inverting with R2 = 10, R1 = 1 and ve = 4 gives vs = -14 and ε = -(40 - 14)/11
	 * ≈ -2.36 V. Circuits 3 and 4 return 0, and their ε is not plotted.
	 */
	float calceps(int j, float pr){
		float eps=0;
		if (choix==0)  {
			eps=-(R2*calcve(j,pr) + R1*calcvs(j,pr))/(R1+R2);
		}
		if (choix==1)  {
			eps=calcve(j,pr) - R1*calcvs(j,pr)/(R1+R2);
		}
		if (choix==2)  eps=0;
		return eps;
	}


	/**
	 * per = 10·pas, so one period spans the screen's width with one sample per pixel. Screen y
	 * grows downward, hence Yo minus value. vs segments are drawn only while inside the ±4
	 * divisions of the frame, and ε shares the ve scale.
	 */
	void courbes(Graphics g){
	//------------------------------------------------------
	//-   trace la  courbe   ----------------------------
	//------------------------------------------------------
	//per est le nombre de points par periode souhaite
		int per=10*pas;
		g.setColor(rouge);
		for (i=0; i<per;  i++){traitEpais(g,Xo+i,Yo-(int)(pxVe*calcve(i,per)),Xo+i+1,Yo-(int)(pxVe*calcve(i+1,per)));}
		g.setColor(Color.orange);
		for (i=0; i<per;  i++){if (((int)(pxVs*calcvs(i,per))<4*pas)&&((int)(pxVs*calcvs(i,per))>-4*pas)) traitEpais(g,Xo+i       ,Yo-(int)(pxVs*calcvs(i  ,per)),
                                                                                                                       Xo+i+1     ,Yo-(int)(pxVs*calcvs(i+1,per)));}
		if (choix<3)        {g.setColor(cyan2);
		    for (i=0; i<per;  i++){traitEpais(g,Xo+i,Yo-(int)(pxVe*calceps(i,per)),Xo+i+1,Yo-(int)(pxVe*calceps(i+1,per)));}}

		// V'e is constant, so it is drawn as a single horizontal line.
		if (choix>2)        {g.setColor(vert); traitEpais(g,Xo,Yo-(int)(pxVe*V12),Xo+per,Yo-(int)(pxVe*V12));}
	}

		
	/**
	 * i runs from -pas·2.5 to just under pas·2.5, which is a quarter period each side of zero (±75
	 * of 300 samples). That covers the rising half of ve from -Vemax to +Vemax once, so each ve
	 * maps to one vs. x is offset by 150 pixels, the screen centre at pas = 30.
	 */
	void courbes2(Graphics g){
	//------------------------------------------------------
	//-   trace la  courbe   ----------------------------
	//------------------------------------------------------
	//per est le nombre de points par periode souhaite
		int per=10*pas;
		g.setColor(Color.orange);
		for (i=-(int)(pas*2.5);i<(int)(pas*2.5);i++){if (((int)(pxVs*calcvs(i,per))<4*pas)&&((int)(pxVs*calcvs(i,per))>-4*pas)) traitEpais(g, Xo+150+(int)(pxVe*calcve(i,per)),Yo-(int)(pxVs*calcvs(i     ,per)),
                                                                                                                                                                    Xo+150+(int)(pxVe*calcve(i+1,per)),Yo-(int)(pxVs*calcvs(i+1,per)));}
	}
	
	/**
	 * Doubles the stroke by offsetting one pixel across the line's dominant direction: up for
	 * mostly horizontal lines, left for mostly vertical ones.
	 */
	public void traitEpais(Graphics g, int x1,int y1, int x2, int y2){
		g.drawLine(x1,y1,x2,y2);
		if      (Math.abs(x2-x1)>Math.abs(y2-y1))  g.drawLine(x1,y1-1,x2,y2-1);
		else g.drawLine(x1-1,y1,x2-1,y2);
	}

	/**
	 * Splits the line into n pieces of about dp pixels and draws every even piece. A 300-pixel
	 * line with dp = 4 gives n = 75 and 38 dashes; a zero-length line draws nothing.
	 */
	void pointill(Graphics g,int xi,int yi, int xf, int yf, int dp, Color col,boolean Epais){
	//------------------------------------------------------
	//-   trace 1 pointille  de la grille   ----------------------------
	//------------------------------------------------------
		float dx = xf-xi ;
		float dy = yf-yi ;
		float dist=(float)Math.sqrt(dx*dx+dy*dy);
		int n = (int)(dist/dp);
		g.setColor(col);			
		for (int i=0;i<n;i=i+2) {
			if(!Epais) 	g.drawLine((int)(xi+i*dx/n),(int)(yi+i*dy/n),(int)(xi+(i+1)*dx/n),(int)(yi+(i+1)*dy/n));
			else        traitEpais(g,(int)(xi+i*dx/n),(int)(yi+i*dy/n),(int)(xi+(i+1)*dx/n),(int)(yi+(i+1)*dy/n));
		}
	}


	/**
	 * Nothing is drawn when x2 or y2 is 0. dy is negated because screen y grows downward, so atan2
	 * gives the usual angle.
	 */
	public void vecteur(Graphics g,int x1,int y1, int x2, int y2, boolean Epais){
	//------------------------------------------------------
	//-   trace une fleche de (x1,y1) vers (x2,y2)
	//------------------------------------------------------

		if ((x2!=0)&&(y2!=0)){ 
			float anglePointe=0.3f;
			float longPointe=10;
			float angle=0;
			float dx=x2-x1;
			float dy=y1-y2;
			if (Epais) traitEpais(g,x1,y1,x2,y2);
			else       g.drawLine(x1,y1,x2,y2);
			angle=(float)Math.atan2(dy,dx);
			// Shafts shorter than 8 pixels on both axes get no head; otherwise two 10-pixel
			// strokes at ±0.3 rad form the arrowhead, rounded by adding 0.5.
			if ((Math.abs(x2-x1)<8)&&(Math.abs(y2-y1)<8)) {return; }
			else { x1=(int)(x2-longPointe*Math.cos(angle+anglePointe)+0.5);
				   y1=(int)(y2+longPointe*Math.sin(angle+anglePointe)+0.5);
				   if (Epais) traitEpais(g,x1,y1,x2,y2);
				   else       g.drawLine(x1,y1,x2,y2);
				   x1=(int)(x2-longPointe*Math.cos(angle-anglePointe)+0.5);
				   y1=(int)(y2+longPointe*Math.sin(angle-anglePointe)+0.5);
				   if (Epais) traitEpais(g,x1,y1,x2,y2);
				   else       g.drawLine(x1,y1,x2,y2);
			}
		}
	}

	boolean isStandalone = false;
	/**
	 * Loop counter shared by montages, courbes and courbes2.
	 */
	int i;
	/**
	 * Xo, Yo and pas are also the arguments passed to ecran, so the curves lie on its grid.
	 */
	int Xo=10;//coordonne x de l'origine
	/**
	 * With pas = 30, the 8-division screen spans y = 25 to 265.
	 */
	int Yo=145;//coordonne y de l'origine
	int pas =30  ;//pas en pixel variable: zoom en x et y
	float Vemax=4,V12=2;//amplitude de ve V'e
	/**
	 * 15 px/V at 30 px per division gives 2 V/div, the value shown in jT1.
	 */
	float pxVe=15,pxVs=15;//amplitude de ve et de vs en pixel par V
	float R1=1,R2=1 ;  //Resistances en k ohm
	double pi=Math.PI; //pi
	boolean sinus=true  ;  //choix de ve

	/**
	 * Index of the selected tab: 0 inverting, 1 non-inverting, 2 follower, 3 summer, 4 difference.
	 */
	int choix  = 0 ;  //choix du montage .....
	
	Color bleu = new Color(10 , 73 ,136);
	Color cyan2= new Color(38,230,251);
	Color rouge= new Color(244, 0 ,  0);
	Color vert = new Color( 0,200 ,  0);
	Color violet=new Color(131,87,175);
	Color marr = new Color(203,85,14 );
	Color ecrCol=new Color(13,110,207);

	Graphics g;
	Font fD012;
	Font fD112;
	Font fD015;

	JTabbedPane jtabbedpane   = new JTabbedPane();
	JPanel jpanel1 = new JPanel();
	JPanel jpanel2 = new JPanel();
	JPanel jpanel3 = new JPanel();
	JPanel jpanel4 = new JPanel();
	JPanel jpanel5 = new JPanel();
	
	JPanel fond       = new JPanel();
	JPanel montages   = new JPanel();
	JPanel ecran      = new JPanel();
	JPanel ecran2     = new JPanel();
	JPanel reglages   = new JPanel();
	
	Border border1= BorderFactory.createLineBorder(bleu,2);
	Border border2= BorderFactory.createEtchedBorder(Color.white,new Color(178,178,178));
	Border border3a= new TitledBorder(border2," Schéma du montage ");
	Border border3b= new TitledBorder(border2," ve = f(t) - vs = f(t) - ε = f(t) ");
	Border border3c= new TitledBorder(border2," vs = f(ve) ");
	Border border3d= new TitledBorder(border2," Réglages ");

	Border border10 = BorderFactory.createEmptyBorder(5,0,10,0);
	Border border11 = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(bleu,1),border10);

	/**
	 * Bounds and defaults are in tenths of the unit, as decoded in stateChanged.
	 */
	JSlider jsR1=new JSlider(10,100,10);
	JSlider jsve=new JSlider(10,80 ,40);
	JSlider jsR2=new JSlider(10,100,10);
	JSlider jsV12=new JSlider(-50,50,20);

	JTextField jT1 = new JTextField (13);
	JTextField jT2 = new JTextField (13);

	JComboBox jL1 = new JComboBox();

	JComboBox jL2 = new JComboBox();

}
