package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import lib.util.Platform;

public class RemoteViewer extends JFrame {

  /** conexión con el servidor remoto */
  private Socket socket;

  /** datos protocolo canal de entrada */
  DataInputStream input;

  /** datos protocolo canal de salida */
  DataOutputStream output;

  // dimensiones de la vista de detalle
  int frameWidth, frameHeight;
  int viewWidth, viewHeight;

  // últimas configuraciones de transmisión de vista
  private int lastWidth, lastHeight;

  /** datos de la imagen de vista de detalle */
  BufferedImage frameImage;
  private byte[] pixelData;

  /** Habilite el lazo de recepción. */
  volatile boolean running = true;

  // controles de temporización
  private boolean paused, waiting, receiving, delayNext = true;
  private int frameDelay = 1000;
  private final Object pauseLock = new Object();
  private final Object waitLock = new Object();

  // controles de usuario en la parte superior
  JCheckBox scaleCheckBox;
  private JButton fileButton;
  private JButton textButton;
  private SafeLabel statusLabel = new SafeLabel("", SwingConstants.RIGHT);

  // factor de escala para mostrar píxeles no 1: 1
  int scaleDivisor, scaleSize;

  // contenedor de dispositivos de entrada
  final FrameView frameView = new FrameView(this);

  // scroller, incluido el contenedor
  JScrollPane scrollPane = new JScrollPane(frameView);

  FileTransferDialog transferDialog;

  /**
   * Construir, conectar y poner en cola para la visualización.
   */
  public RemoteViewer(Socket conn, final String psw) throws IOException {
    // Connects on the calling thread, which may block. Showing the window is queued to the event
    // thread.
    setIconImage(Icons.newIcon.getImage());
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    setTitle("BD4 Soporte:  " + conn.getInetAddress().getHostName());

    // Conéctese y esté listo para iniciar.
    connect(conn, psw);
    EventQueue.invokeLater(new WindowShower(this));
  }

  private void connect(Socket conn, final String psw)
      throws IOException {
    socket = conn;

    // Transmitir solicitud de vista remota.
    InputStream in = conn.getInputStream();
    OutputStream out = conn.getOutputStream();
    // A 4-byte header of two shorts goes out raw, before the socket is wrapped in the protocol
    // streams.
    ByteBuffer buffer = new ByteBuffer(4);
    DataOutputStream data = new DataOutputStream(buffer);
    data.writeShort(16385);
    data.writeShort(2);
    data.close();
    out.write(buffer.getBuffer());
    out.flush();

    // Proporcionar streams de protocolo.
    input = new DataInputStream(new InflatingInputStream(in));
    output = new DataOutputStream(new ProtocolOutputStream(out));

    // Enviar la contraseña, si la hay.
    if (psw != null) {
      // Token 1 carries the password. With a null password nothing is sent.
      output.write(1);
      output.writeUTF(psw);
      output.flush();
    }
  }

  public void setVisible(boolean flag) {
    setPaused(!flag);
    super.setVisible(flag);
  }

  /**
   * true pauses the receiver. false unpauses it, resets the frame delay to 50 ms and wakes a
   * waiting receiver. delayNext false makes the next awaitNextFrame skip its delay once.
   */
  private void setPaused(boolean flag) {
    synchronized (pauseLock) {
      delayNext = flag;
      paused = flag;
      if (!paused) {
        frameDelay = 50;
        if (receiving)
          pauseLock.notifyAll();
      }
    }
  }

  /**
   * Pauses the receiver.
   */
  final void pause() {
    setPaused(true);
  }

  /**
   * Unpauses the receiver.
   */
  final void resume() {
    setPaused(false);
  }

  final void createControls() {
    // Botones de transferencia de archivos y envío de texto.
    fileButton = new JButton("File Transfer");
    fileButton.setFocusable(false);
    fileButton.addActionListener(new OpenDialogAction(this));
    textButton = new JButton("Send Text");
    textButton.setFocusable(false);
    textButton.addActionListener(new SendTextAction(this));

    // Casilla para ajustar la imagen a la ventana.
    scaleCheckBox = new JCheckBox("Adjust Image");
    scaleCheckBox.setBorder(new EmptyBorder(0, 8, 0, 8));
    scaleCheckBox.setFocusable(false);
    scaleCheckBox.addChangeListener(new ViewRefresher(this));

    // Márgenes reducidos fuera de Mac.
    if (!Platform.isMac) {
      Insets margin = new Insets(1, 8, 1, 8);
      fileButton.setMargin(margin);
      textButton.setMargin(margin);
    }
  }

  final void layoutControls() {
    // El panel de scroller no toma el enfoque ni la rueda del ratón.
    scrollPane.setFocusable(false);
    scrollPane.setWheelScrollingEnabled(false);
    scrollPane.setOpaque(false);

    // Botones y casilla en una fila
    JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    controls.add(fileButton);
    controls.add(textButton);
    controls.add(scaleCheckBox);

    // añadiendo la información de estado con el JPanel GUI
    JPanel northWest = new JPanel(new BorderLayout());
    northWest.add(controls, BorderLayout.WEST);
    northWest.add(statusLabel, BorderLayout.CENTER);

    // Contenido de la ventana
    getContentPane().setBackground(Color.black);
    getContentPane().add(northWest, BorderLayout.NORTH);
    getContentPane().add(scrollPane, BorderLayout.CENTER);
    setSize(800, 600);
  }

  final void disconnect() {
    running = false;
    EventQueue.invokeLater(new CloseTask(this));
  }

  /**
   * Keeps requesting a pause and polls every second until the receiver reports it is parked. An
   * interrupt ends the process.
   */
  final void parkReceiver() {
    try {
      do {
        // Pedir la pausa y esperar a que el receptor se detenga.
        pause();
        synchronized (waitLock) {
          if (waiting)
            break;
          waitLock.wait(1000);
        }
      } while (true);
    } catch (InterruptedException ex) {
      Platform.printError(ex);
      Platform.exitSuccess();
    }
  }

  /**
   * Compares aspect ratios by cross-multiplying. For example, frame 1600x1200 in view 800x500
   * gives 160000, which is not negative, so height limits: 1200/500, a factor of 2.4.
   */
  final void updateScale() {
    int targetW = frameView.getSize().width;
    int targetH = frameView.getSize().height;
    int aspectDiff = targetW * frameHeight - targetH * frameWidth;
    scaleSize = aspectDiff < 0 ? frameWidth : frameHeight;
    scaleDivisor = aspectDiff < 0 ? targetW : targetH;
  }

  final void startReceiving() {
    new ReceiveThread(this).start();
  }

  /**
   * Token 0 carries an error text and 2 the frame size. The image has one byte per pixel, so the
   * pixel count must fit in an int. pixelData is the raster's own array, so writes to it change
   * the image directly.
   */
  final void receiveFrames() throws IOException, InterruptedException {
    // Leer los parámetros de transmisión del servidor.
    int token = input.read();
    if (token == 0) {
      throw new IOException(input.readUTF());
    }
    if (token != 2) {
      throw new IOException("Token no esperado: " + token);
    }
    frameWidth = input.readInt();
    frameHeight = input.readInt();
    if (frameWidth <= 0 || frameHeight <= 0
        || (long) frameWidth * frameHeight > Integer.MAX_VALUE) {
      throw new IOException("Dimensiones no válidas: " + frameWidth + "x" + frameHeight);
    }
    frameImage = new BufferedImage(frameWidth, frameHeight,
                                   BufferedImage.TYPE_BYTE_INDEXED);
    frameImage.setAccelerationPriority(1.0f);
    pixelData = ((DataBufferByte) frameImage.getRaster().getDataBuffer())
                                                          .getData();

    // Pedir la región visible, recibir sus datos,
    // redibujarla y esperar al siguiente cuadro.
    try {
      // Streams and socket are closed whenever the loop ends, including after an error.
      for (; running; ) {
        Rectangle view = scrollPane.getViewport().getViewRect();
        sendViewport(view);
        readFrame();
        frameView.repaint(view);
        awaitNextFrame();
      }
    } finally {
      // Al finalizar, cerrar.
      input.close();
      output.close();
      socket.close();
    }
  }

  /**
   * Each frame waits the current delay, which then grows by half and is capped at 1000 ms: 50, 75,
   * 112, 168, 252, 378, 567, 850, 1000. While paused it signals waitLock so parkReceiver can
   * return, then blocks until unpaused.
   */
  private void awaitNextFrame() throws InterruptedException {
    // Esperar el retardo actual, que crece hasta 1000 ms,
    // o hasta que termine la pausa.
    synchronized (pauseLock) {
      receiving = true;
      int delay = frameDelay;
      frameDelay += frameDelay / 2;
      if (frameDelay > 1000)
        frameDelay = 1000;
      do {
        if (paused) {
          synchronized (waitLock) {
            waiting = true;
            waitLock.notifyAll();
          }
          // Detener hasta que se indique continuación.
          while (paused)
            pauseLock.wait();
        } else if (delayNext)
          pauseLock.wait(delay);
      } while (paused);
      synchronized (waitLock) {
        waiting = false;
      }
      delayNext = true;
      receiving = false;
    }
  }

  /**
   * Scale and view size are read under the frameView lock. Token 3 means the area size is
   * unchanged, and token 5 sends the new area size first. The rectangle follows in frame pixels
   * when scaling is on.
   */
  private void sendViewport(Rectangle view) throws IOException {
    int x = view.x;
    int y = view.y;
    int width = view.width;
    int height = view.height;

    // Coordinar acceso al rectángulo de pantalla.
    synchronized (frameView) {
      // Recuerde las dimensiones del área.
      int areaWidth = viewWidth;
      int areaHeight = viewHeight;
      if (scaleCheckBox.isSelected()) {
        // Ya es hora de actualizar la informción de escala.
        updateScale();

        // Escalar el rectángulo de la imagen, si el usuario lo desea.
        x = x * scaleSize / scaleDivisor;
        y = y * scaleSize / scaleDivisor;
        width = width * scaleSize / scaleDivisor;
        height = height * scaleSize / scaleDivisor;

        // Escalar también el tamaño del área.
        areaWidth = viewWidth * scaleSize / scaleDivisor;
        areaHeight = viewHeight * scaleSize / scaleDivisor;
      }

      // Notificar al servidor sobre cualquier cambio de tamaño de detalle.
      if (lastWidth == areaWidth && lastHeight == areaHeight) {
        output.write(3);
      } else {
        lastWidth = areaWidth;
        lastHeight = areaHeight;
        output.write(5);
        output.writeInt(areaWidth);
        output.writeInt(areaHeight);
      }

      // Transmitir la región de la imagen de interés.
      output.writeInt(x);
      output.writeInt(y);
      output.writeInt(width);
      output.writeInt(height);
      output.flush();
    }
  }

  /**
   * An optional token 4 carries a rectangle copy applied before the data. Each block is a length
   * and an offset into pixelData, and a length of 0 ends the frame. The status is updated at most
   * once a second and cleared at the end.
   */
  private void readFrame() throws IOException {
    // Mostrar la cantidad de datos recibidos, como mucho una vez por segundo.
    long statusTime = System.currentTimeMillis();
    showByteCount(0);
    int frameBytes = 0;

    // Copia opcional de un rectángulo antes de los datos.
    int token = input.read();
    if (token == 4) {
      readCopyRect();
      token = input.read();
    }
    assert token == 3;

    // Bloques de longitud y posición, terminados por una longitud 0.
    while (true) {
      int length = input.readInt();
      if (length == 0)
        break;
      int read = 0;
      int offset = input.readInt();
      // Written as a subtraction so offset + length cannot overflow.
      if (length < 0 || offset < 0 || offset > pixelData.length - length) {
        throw new IOException("Bloque fuera de rango: " + offset + ", " + length);
      }

      // Repetir la lectura hasta completar el bloque.
      while (read < length) {
        int next = input.read(pixelData, offset + read, length - read);
        if (next < 0)
          throw new EOFException();
        read += next;
        frameBytes += next;
        if (System.currentTimeMillis() > statusTime + 1000) {
          showByteCount(frameBytes);
          statusTime = System.currentTimeMillis();
        }
      }
    }
    if (frameBytes > 0)
      showByteCount(0);
  }

  /**
   * Source and destination must both lie fully inside the frame before copyRect runs.
   */
  private void readCopyRect() throws IOException {
    // Origen, tamaño y destino del rectángulo a copiar.
    int sx = input.readInt();
    int sy = input.readInt();
    int width = input.readInt();
    int height = input.readInt();
    int dx = input.readInt();
    int dy = input.readInt();
    if (!rectInFrame(sx, sy, width, height) || !rectInFrame(dx, dy, width, height)) {
      throw new IOException("Rectángulo fuera de rango");
    }

    // Ejecutar movimiento de imagen.
    Sockets.copyRect(pixelData, frameWidth, frameHeight,
                         sx, sy, width, height, dx, dy);
  }

  /**
   * Subtractions avoid overflow of x + width. A zero-size rectangle passes.
   */
  private boolean rectInFrame(int x, int y, int width, int height) {
    return x >= 0 && y >= 0 && width >= 0 && height >= 0
        && x <= frameWidth - width && y <= frameHeight - height;
  }

  /**
   * 0 clears the label. Above 1024 the count is shown in whole KB, rounded down, so 5000 shows "4
   * KB".
   */
  private void showByteCount(int len) {
    if (len == 0)
      statusLabel.setText("");
    else if (len > 1024)
      statusLabel.setText((len / 1024) + " KB  ");
    else
      statusLabel.setText(len + " bytes  ");
  }
}
