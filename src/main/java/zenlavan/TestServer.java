/*
 * Minimal line-based socket server on port 8888 that stands in for an HTTP endpoint in tests.
 * start accepts connections without end and hands each one, with a running number, to readInput,
 * which serves it on its own thread. A line of exactly "POST / HTTP/1.1" gets a status line and
 * multipart headers. A line starting with "conids=" gets the stored payload and a blank line, and
 * then the connection is closed.
 */
package zenlavan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ServerSocket;
import java.net.Socket;

public class TestServer {

	private final byte[] data_;

	public TestServer() {		
		try {
			// The final field must be assigned on every path, so an encoding failure is rethrown
			// rather than swallowed.
			data_ = "RESPONSE\n".getBytes("ASCII");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new IllegalArgumentException();
		}
		
	}
	public TestServer(byte[] data) {
		data_= data;
	}

	public static void main(String[] args) {
		new TestServer().start();
	}

	public void start() {
		try {
			ServerSocket ss = new ServerSocket(8888);
			System.out.println("[Server]: Started");
			int i = 0;
			while (true) {
				// accept blocks until a client connects; the loop ends only when an IOException
				// breaks out of it.
				readInput(ss.accept(), i++);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void readInput(final Socket socket, final int i) {
		System.out.println("[Server]: New connection from: "
				+ socket.getRemoteSocketAddress().toString());
		new Thread() {
			@Override
			public void run() {
				String line = null;
				try {
					OutputStream os = socket.getOutputStream();
					BufferedReader br = new BufferedReader(
							new InputStreamReader(socket.getInputStream()));

					// Lines are read until the client closes its side or a conids line ends the
					// exchange.
					while ((line = br.readLine()) != null) {

						System.out.println("[Server][" + i + "]> " + line);
						if ("POST / HTTP/1.1".equals(line)) {
							System.out.println("[Server][" + i + "] Response: OK ");
							os.write("HTTP/1.0 200 OK\r\n".getBytes("ASCII"));
							os.write("Content-Type: multipart/mixed; boundary=\"RM\"\r\n".getBytes("ASCII"));
							os.write("MIME-Version: 1.0\r\n".getBytes("ASCII"));
							// The empty line ends the header block.
							os.write("\r\n".getBytes("ASCII"));
							os.flush();

						} else if (line.startsWith("conids=")) {
							System.out.println("[Server][" + i + "] Response: data ");
							// A '0' right after "conids=", or no value, suppresses the payload.
							if (line.length() > 7 && '0' != line.charAt(7)) {
								os.write(data_);
								os.flush();
							}
							os.write("\r\n".getBytes("ASCII"));
							os.flush();
							// Closing the socket's output stream also closes the socket, so the
							// later close in finally has nothing left to do.
							os.close();
							return;
						}
					}

				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						socket.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();			
	}

}
