/*
 * A plain stand-in for the game's server, which is no part of this project. It listens on
 * localhost PORT, accepts one spectator, sends the SCRIPT file's lines one by one with a pause
 * between them, then closes.
 *
 *     java stubs/GameServer.java PORT SCRIPT [PAUSE_MS]
 */
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class GameServer {

    public static void main(String[] args) throws Exception {
	int pause = args.length > 2 ? Integer.parseInt(args[2]) : 1000;
	try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 1, InetAddress.getLoopbackAddress());
		Socket spectator = server.accept();
		PrintWriter out = new PrintWriter(new OutputStreamWriter(spectator.getOutputStream(), StandardCharsets.UTF_8), true)) {
	    for (String line : Files.readAllLines(Path.of(args[1]))) {
		out.println(line);
		Thread.sleep(pause);
	    }
	}
    }
}
