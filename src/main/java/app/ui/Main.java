package app.ui;

import java.io.PrintStream;

import javax.swing.JFrame;

/**
 * The start. With arguments HOST [PORT] it is viewer mode: it also connects to that agent and
 * ends when the viewer closes.
 */
public class Main {

  public static void main(String[] args) {
    UiSupport.installLookAndFeel();
    JFrame frame = new JFrame("Soporte");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    ServerPanel panel = new ServerPanel();
    frame.getContentPane().add(panel);
    frame.pack();
    frame.setLocationRelativeTo(null);
    frame.setVisible(true);
    System.setErr(new PrintStream(new ConsoleStream(frame), true));
    panel.startServer();
    if (args.length > 0) {
      Integer port = Integer.valueOf(args.length > 1 ? args[1] : String.valueOf(ServerPanel.directPort));
      new DirectConnectThread(panel, args[0], port, true).start();
    }
  }
}
