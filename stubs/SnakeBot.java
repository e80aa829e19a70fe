import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * Stand-in for a snake-playing program. It reads the referee's lines from its standard input until
 * they end, keeps its own map from them, and answers each "t" with the direction whose cell is on
 * the map, holds no snake and lies nearest to a food cell.
 */
public class SnakeBot {
    public static void main(String args[]) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Directions 0..3 are up, right, down and left, as the referee reads them.
        int []arr ={-1,0,1,0};
        int []arc ={0,1,0,-1};
        int size = 0;
        int id = 0;
        // Cells hold 0 for empty, -1 for food, or the id of the snake on that cell.
        int [][] map = new int[0][0];
        // Each snake's cells, tail first and head last.
        HashMap<Integer, ArrayDeque<int[]>> snakes = new HashMap<>();
        String line;
        while ((line = in.readLine()) != null) {
            String []w = line.trim().split(" +");
            if (w[0].equals("m")) {
                size = Integer.parseInt(w[1]);
                id = Integer.parseInt(w[2]);
                map = new int[size][size];
                snakes.clear();
            }
            else if (w[0].equals("a")) {
                int sid = Integer.parseInt(w[1]);
                int []cell = {Integer.parseInt(w[2]), Integer.parseInt(w[3])};
                snakes.computeIfAbsent(sid, k -> new ArrayDeque<>()).addLast(cell);
                map[cell[0]][cell[1]] = sid;
            }
            else if (w[0].equals("f")) {
                map[Integer.parseInt(w[1])][Integer.parseInt(w[2])] = -1;
            }
            else if (w[0].equals("q") || w[0].equals("k")) {
                // "q" frees the snake's tail, "k" all of its cells.
                ArrayDeque<int[]> body = snakes.getOrDefault(Integer.parseInt(w[1]), new ArrayDeque<>());
                int n = w[0].equals("q") ? Math.min(1, body.size()) : body.size();
                for (int i = 0; i < n; i++) {
                    int []cell = body.pollFirst();
                    map[cell[0]][cell[1]] = 0;
                }
            }
            else if (w[0].equals("t")) {
                int []head = snakes.get(id).peekLast();
                int best = 0;
                int bestDist = Integer.MAX_VALUE;
                for (int d = 0; d < 4; d++) {
                    int r = head[0] + arr[d];
                    int c = head[1] + arc[d];
                    if (r < 0 || c < 0 || r >= size || c >= size || map[r][c] > 0) continue;
                    int dist = foodDistance(map, r, c);
                    if (dist < bestDist) {
                        best = d;
                        bestDist = dist;
                    }
                }
                System.out.println(best);
                System.out.flush();
            }
        }
    }

    /**
     * Manhattan distance from (r, c) to the nearest food cell, or twice the map size when there is
     * no food.
     */
    static int foodDistance(int [][] map, int r, int c) {
        int dist = 2 * map.length;
        for (int fr = 0; fr < map.length; fr++) {
            for (int fc = 0; fc < map.length; fc++) {
                if (map[fr][fc] == -1) dist = Math.min(dist, Math.abs(fr - r) + Math.abs(fc - c));
            }
        }
        return dist;
    }
}
