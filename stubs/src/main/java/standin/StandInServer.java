// The stand-in for the database server (used for tests and by hand; not the real server):
// listens on 127.0.0.1 and serves each client connection on a thread of its own, handing the
// SQL to an embedded H2 database.
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInServer {

	private final ServerSocket listener;
	private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
	private final Thread acceptor;
	private volatile boolean closed;

	private StandInServer(ServerSocket listener) {
		this.listener = listener;
		acceptor = new Thread(this::accept, "standin-accept");
		acceptor.setDaemon(true);
	}

	/** Starts the stand-in on 127.0.0.1:port (0 = a free port). */
	public static StandInServer start(int port) throws IOException {
		ServerSocket ss = new ServerSocket();
		ss.setReuseAddress(true);
		ss.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
		StandInServer server = new StandInServer(ss);
		server.acceptor.start();
		return server;
	}

	public int getPort() {
		return listener.getLocalPort();
	}

	public void close() {
		closed = true;
		try {
			listener.close();
		} catch (IOException e) {
			// already closed
		}
		try {
			acceptor.join(); // the port is free only once accept() has returned
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		for (Socket s : clients) {
			try {
				s.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}

	void closed(Socket s) {
		clients.remove(s);
	}

	private void accept() {
		while (!closed) {
			try {
				Socket s = listener.accept();
				s.setTcpNoDelay(true);
				clients.add(s);
				Thread t = new Thread(new Session(s, this), "standin-session-" + s.getPort());
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				if (!closed)
					System.err.println("standin: " + e);
			}
		}
	}

	public static void main(String[] args) throws IOException, InterruptedException {
		StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 5138);
		System.out.println("listening on 127.0.0.1:" + server.getPort());
		server.acceptor.join();
	}
}
