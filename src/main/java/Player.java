import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Vector;

/**
 * Runs one external player program and talks to it one line at a time, through its standard input
 * and output.
 */
public class Player {
    Process p = null;
    BufferedReader input = null;
    BufferedWriter output = null;
    String name;
    String path;
    int tid;
    /**
     * Cells held as "row col" strings, tail at index 0 and head last.
     */
    Vector body;
            
    public Player(String NAME,String PATH,int ID) {
        name = NAME;
        path = PATH;
        tid = ID;
        body = new Vector();
        try {            
            // If the launch fails, input and output stay null and the message is only printed.
            // The path is split at white space as Runtime.exec splits it. Nothing reads the error
            // stream, so it is thrown away; a full pipe would stop the program.
            p = new ProcessBuilder(path.trim().split("\\s+")).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            input  = new BufferedReader(new InputStreamReader(p.getInputStream()));
            output = new BufferedWriter(new OutputStreamWriter(p.getOutputStream()));
        }
        catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
    
    /**
     * A newline ends each message, and the flush pushes it to the program straight away.
     */
    public void send (String data) {
        try {
            output.write(data+"\n");
            output.flush();
        }
        catch (Exception e) {
            e.getMessage();
        }        
    }
    
    /**
     * Polls about once a millisecond for up to waitTime tries and returns "timeout" if no input is
     * ready by then. Returns "dead" if reading throws.
     */
    public String read (int waitTime) {
        try {
            while ( !input.ready() && waitTime > 0) {
                waitTime --;
                Thread.sleep(1);
            }
            if (!input.ready()) {
                return "timeout";
            }
            return input.readLine();
        }
        catch (Exception e) {
            System.out.println(e.toString());
        }
        return "dead";
    }
    
    public void kill () {
        try {
            input.close();
            output.close();
            p.destroy();
        }
        catch (Exception e) {
            
        }
    }
}
