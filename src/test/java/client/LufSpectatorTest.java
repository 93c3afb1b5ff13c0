/*
 * Runs a spectator against a loopback server on a free port and checks the board it mirrors from a
 * scripted game.
 */
package client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import core.LufBoard;
import core.TileType;

import java.awt.Point;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

import org.junit.Test;

public class LufSpectatorTest {

    @Test(timeout = 20000)
    public void mirrorsTheGameTheServerSends() throws Exception {
	try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
	    LufSpectator spectator = new LufSpectator(server.getLocalPort());
	    spectator.start();
	    try (Socket socket = server.accept();
		    PrintWriter out = new PrintWriter(socket.getOutputStream(), true)) {
		// A 3 x 3 board with spare LTRB; player 0 at (0,0), player 1 at (2,1); objective 5 at
		// (0,1), objective 6 at (2,1).
		out.println("START 3 LTRB LR TB LR TB TR RB LB LT TRB 2 0 0 2 1 2 5 0 1 6 2 1");
		out.println("PLAYERS alice 5 bob 6");
		// LTR pushes row 1 right: the row becomes LTR TB TR, RB is the spare, player 1 wraps to
		// (0,1), objective 6 goes to the spare, and player 0 moves to (1,1) and collects 5.
		out.println("MOVE 0 0 1 LTR 1 1 0:5");
		out.println("not a message");
		out.println("KICK 1");
		out.println("END 0");
	    }
	    // Player 1 being gone shows that the KICK, sent after the malformed line, was applied.
	    while (spectator.board == null || spectator.board.getPlayers().containsKey(1)) {
		Thread.sleep(10);
	    }
	    LufBoard board = spectator.board;
	    assertArrayEquals(new String[]{"alice", "bob"}, spectator.playerNames);
	    assertEquals(TileType.LTR, board.getTile(0, 1));
	    assertEquals(TileType.TB, board.getTile(1, 1));
	    assertEquals(TileType.TR, board.getTile(2, 1));
	    assertEquals(TileType.RB, board.getSpare());
	    assertEquals(Map.of(0, new Point(1, 1)), board.getPlayers());
	    assertEquals(Map.of(6, LufBoard.SPARE), board.getObjectives());
	}
    }
}
