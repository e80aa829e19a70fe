/*
 * Runs a snake match between external programs and records it for replay. Entries typed into the
 * list are turned by start into Player processes, each placed as a two-cell snake on a shared
 * grid, and then food is scattered before start hands off to run on a new thread. Each round, run
 * asks every live player for a direction, moves or grows its snake, and removes any player that
 * answers badly or hits a wall or a snake. Every message broadcast through sendAll is also
 * appended to sfile, which run writes to test.txt at the end before launching a viewer program.
 */
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.LayoutStyle;

public class Window extends javax.swing.JFrame implements Runnable{
    /**
     * These four settings are set in start; MAP_SIZE, MAX_FOOD and MAX_SNAKE come from the text
     * fields and NUM_SNAKE from the number of list entries.
     */
    int MAP_SIZE;    
    int MAX_FOOD;
    int MAX_SNAKE;
    int NUM_SNAKE;
    /**
     * ACT_FOOD counts the food now on the grid, and TURNOS counts finished rounds.
     */
    int ACT_FOOD;
    int TURNOS;
    
    /**
     * Grid cells hold 0 for empty, -1 for food and a player's id (1 and up) for a snake cell. It
     * is sized for the largest allowed map, 51, and only the top-left MAP_SIZE square is used.
     */
    int [][] map;
    /**
     * Entries are "name path" strings; start splits each into its first token and the rest.
     */
    DefaultListModel defaultlist;
    /**
     * Live Player objects in turn order; ids are handed out in this order at start, and removing
     * one shifts the later players down.
     */
    Vector players;
    Random rand;
    /**
     * Log of the whole match, one message per line, later written to test.txt for the viewer.
     */
    String sfile;
    /**
     * Match thread, checked by start so that only one match runs at a time.
     */
    Thread game;

    public Window() {
        initComponents();
        players = new Vector();
        defaultlist = new DefaultListModel();
        map = new int[51][51];
        rand = new Random();
    }
   
    public void run() {
        // Answer d moves the head by arr[d] rows and arc[d] columns: 0 lowers the row, 1 raises
        // the column, 2 raises the row and 3 lowers the column.
        int []arr ={-1,0,1,0};
        int []arc ={0,1,0,-1};        
                
        boolean END = false;
        // Rounds go on while at least two players live, so a match started with a single player
        // skips straight to the end and names that player the winner.
        while (players.size() > 1 && END == false ) {
            for (int r = 0; r < players.size(); r++) {
                Player ptemp = (Player)players.elementAt(r); 
                // The size check comes before the move, so a snake that reached MAX_SNAKE last
                // round ends the match at its next turn. With MAX_SNAKE of 2 or less the first
                // player checked ends it at once, because every snake starts with two cells.
                if (ptemp.body.size() >= MAX_SNAKE) {
                    END = true;
                    break;
                }             
                
                ptemp.send("t");
                // Player.read polls about 1000 times with a 1 ms sleep, then gives "timeout"; a
                // read failure gives "dead".
                String answ = ptemp.read(1000);   
                System.out.println("ANSW "+answ);
                
                // "dead" and "timeout" are no bare digit either, so they end here too.
                if (!answ.matches("[0-3]")) {                    
                    killPlayer(ptemp);
                    // Removing the player shifts the next one into slot r, so r is stepped back to
                    // avoid skipping it; the same holds below.
                    r--;
                    continue;
                }
                // The head is the last body element, stored as "row col", and the two reads give
                // row then column.
                stringstream ss = new stringstream((String)ptemp.body.lastElement());
                int RT = ss.gimmeInt();
                int CT = ss.gimmeInt();
                
                // The answer must be a bare 0..3. Anything else took the player out above, as a
                // timeout does.
                int dir = Integer.parseInt(answ);
                
                RT += arr[dir];
                CT += arc[dir];   
                // Only cells above zero block, so food (-1) may be entered. The check runs before
                // the tail is cleared, so a head cannot step into the cell its own tail is
                // leaving. For example, a snake at 5 4 and 5 5 answering 1 moves its head to 5 6.
                if (RT < 0 || CT < 0 || RT >= MAP_SIZE || CT >= MAP_SIZE || map[RT][CT]>0) {
                    killPlayer(ptemp);
                    r --;
                    continue;
                }                                
                // The tail is element 0 of the body.
                stringstream ss2 = new stringstream((String)ptemp.body.elementAt(0));
                
                // Only 0 or -1 can reach here. On an empty cell the tail is dropped, so the length
                // stays the same; on food the tail is kept, the snake grows by one and one food
                // piece is gone.
                if (map[RT][CT] == 0) {
                    // Tells every player to drop this snake's tail; it is sent before the tail
                    // cell is cleared.
                    sendAll("q "+ptemp.tid);
                    // Java evaluates array indices left to right, so the first read is the row and
                    // the second the column.
                    map[ss2.gimmeInt()][ss2.gimmeInt()] = 0;                 
                    ptemp.body.remove(0);
                }
                else {
                    ACT_FOOD --;
                }  
                
                // The new head is broadcast, marked on the grid with the player's id and added as
                // the last body element.
                sendAll("a "+ptemp.tid+" "+(RT)+" "+(CT));
                map[RT][CT] = ptemp.tid;                    
                ptemp.body.add((RT)+" "+(CT));
            }            
            // Food eaten during the round is replaced once the full round is over, bringing the
            // count back to MAX_FOOD.
            while (ACT_FOOD < MAX_FOOD) {
                addFood();
                ACT_FOOD ++;
            }            
            TURNOS ++;
            // With the default JProgressBar range of 0 to 100, the bar fills after 200 rounds.
            if (TURNOS % 2 == 0) progBar.setValue(progBar.getValue()+1);
        }
        // Only players that reached MAX_SNAKE stay; the others are removed and stopped without a
        // "k" message.
        if (END == true) {
            for (int r = 0; r < players.size(); r++) {
                Player ptemp = (Player)players.elementAt(r);                                 
                if (ptemp.body.size() < MAX_SNAKE) {
                    players.remove(ptemp);
                    ptemp.kill();
                    r--;
                }                
            } 
        }
        //Fin del Juego
        
        if (players.size() == 0) {  
            // No player is left when the last ones were all removed in the same round, so the log
            // gets the line without a winner.
            sfile += "t Juego`Empatado.\n";
        }
        else {
            // The first remaining player is named; when several reached MAX_SNAKE, the earliest in
            // turn order is the one named.
            sfile += "t GANO`"+((Player)players.elementAt(0)).name+"!!!\n";
        }
        
        // Stops the processes of every player still in the list.
        for (int r = 0; r < players.size(); r++) {
            ((Player)players.elementAt(r)).kill();      
        }        
        // The whole message log goes to test.txt, and then the viewer for the selected mode is
        // launched to replay it.
        // A log that could not be written is not replayed.
        if (!write("test.txt",sfile)) return;
        String exe;
        // The radio buttons are not grouped, so neither may be selected; then the 2D viewer is
        // used.
        if ( treRad.isSelected() ) {
            exe = "snake.exe";
        }
        else exe = "snake2d.exe";
        try {
            // The viewer is looked up from the working directory; a failure to launch is only
            // logged.
            Runtime.getRuntime().exec(exe);          
        }
        catch (IOException ex) {
            Logger.getLogger(Window.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Reads settings and places the snakes on the event thread, then runs the game on a new
     * thread. A match still running, bad numbers, no players, a map outside 10..51, and no food
     * or more food than free cells cancel the start.
     */
    public void start() {
        // A second press of Start while a match is running does nothing.
        if (game != null && game.isAlive()) return;
        try {
            // Text that is not an integer throws NumberFormatException, which prints BAD and
            // cancels the start.
            MAP_SIZE = Integer.parseInt(sizeField.getText());    
            MAX_FOOD = Integer.parseInt(mealField.getText());    
            MAX_SNAKE = Integer.parseInt(grownField.getText());            
            NUM_SNAKE = defaultlist.size();
        }
        catch (Exception e) {
            System.out.println("BAD");
            return;
        }
        if (NUM_SNAKE == 0 || MAP_SIZE < 10 || MAP_SIZE > 51 || MAX_FOOD < 1) return; 
        // Each snake takes two cells, so this keeps a free cell for every food piece and lets
        // addFood's search end; a 10 map with 3 snakes allows at most 94.
        if (MAX_FOOD > MAP_SIZE*MAP_SIZE-2*NUM_SNAKE) return;
        System.out.println("Vals "+MAP_SIZE+" "+MAX_FOOD+" "+NUM_SNAKE+"\n");
        
        // Counters, bar and log are reset for each match.
        ACT_FOOD = 0;
        TURNOS = 0;
        progBar.setValue(0);
        
        // The log opens with the map size line.
        sfile = "m "+MAP_SIZE+"\n";
        
        players.clear();        
        
        // Only the MAP_SIZE square is cleared; the bounds check in run keeps every move inside it.
        for (int r = 0; r < MAP_SIZE; r++) {
            for (int c = 0; c < MAP_SIZE; c++) {
                map[r][c] = 0;
            }                            
        }
        
        
        System.out.println("DEB1\n");
        
        for (int r = 0; r < NUM_SNAKE; r++) {
            stringstream temp = new stringstream((String)defaultlist.elementAt(r));               
            // Ids start at 1, so a 0 on the grid always means empty.
            Player ptemp = new Player(temp.gimmeStr(),temp.gimmeStrtoEnd(),(r+1));
            players.add(ptemp);                                                 
            // Each process first gets the map size and its own id. The "n" lines go only to the
            // log, not to players.
            ptemp.send("m "+MAP_SIZE+" "+(r+1));     
            sfile += "n "+(r+1)+" "+ptemp.name+"\n";
        }         
        
        System.out.println("DEB2 "+players.size()+"\n");
                  
        for (int r = 0; r < NUM_SNAKE; r++) {
            Player ptemp = (Player)players.elementAt(r);
            int RT,CT;
            do {
                // Rows and head columns fall in 1..MAP_SIZE-2, so the tail at CT-1 stays on the
                // grid; a 10 map gives rows 1..8 and tail columns 0..7. The draw repeats until
                // both cells are free of earlier snakes.
                RT = (Math.abs(rand.nextInt())%(MAP_SIZE-2))+1;
                CT = (Math.abs(rand.nextInt())%(MAP_SIZE-2))+1;        
            }
            while (map[RT][CT]!=0 || map[RT][CT-1]!=0); 
            
            // The tail goes in first and the head, one column to its right, last, matching run's
            // head-last order.
            ptemp.body.add((RT)+" "+(CT-1)); 
            ptemp.body.add((RT)+" "+(CT));
            
            map[RT][CT] = (r+1);
            map[RT][CT-1] = (r+1);
            
            // All players exist by now, so every one hears where each snake starts.
            sendAll("a "+(r+1)+" "+(RT)+" "+(CT-1));            
            sendAll("a "+(r+1)+" "+(RT)+" "+(CT));            
        }
        
        System.out.println("DEB3\n");
        
        // Food is placed after the snakes, so it never covers a starting cell.
        while (ACT_FOOD < MAX_FOOD) {            
            addFood();
            ACT_FOOD ++;
        }
        
        System.out.println("DEB4\n");
        
        // A new thread is made for each match, and start returns at once.
        game = new Thread(this);
        game.start();
    }
    
    /**
     * Clears every body cell, tells all players, then drops the player and stops its process.
     * Callers looping over players must step their index back.
     */
    public void killPlayer(Player ptemp) {
        for (int r = 0; r < ptemp.body.size(); r++) {
            stringstream ss2 = new stringstream((String)ptemp.body.elementAt(r));
            map[ss2.gimmeInt()][ss2.gimmeInt()] = 0;
        }                  
        // The dying player is still in the list here, so it also gets its own "k" message.
        sendAll("k "+ptemp.tid);
        players.remove(ptemp);
        ptemp.kill();        
    }
    
    /**
     * Prints the grid row by row: 0 empty, -1 food, otherwise a player id.
     */
    public void printMap() {
        System.out.println("PRINTING MAP\n");
        for (int r = 0 ; r < MAP_SIZE; r++) {
            for (int c = 0; c < MAP_SIZE; c++) {
                System.out.print(map[r][c]+" ");
            }
            System.out.print("\n");
        }
        System.out.print("\n");            
    }
    
    /**
     * Draws random cells over the whole map until it finds an empty one, marks it -1 and
     * broadcasts it. It relies on start's food limit so that a free cell exists; callers update
     * ACT_FOOD.
     */
    public void addFood() {
        int RT,CT;
        do {
            RT = (Math.abs(rand.nextInt())%MAP_SIZE);
            CT = (Math.abs(rand.nextInt())%MAP_SIZE);        
        }
        while (map[RT][CT]!=0);                 
        map[RT][CT] = -1;
        sendAll("f "+(RT)+" "+(CT));  
    }
    
    /**
     * The message goes into the log before it is sent, so the log has it even when no player is
     * left; players get it in turn order.
     */
    public void sendAll(String s) {
        sfile += s+"\n";
        System.out.println("SENDING "+s+"\n");
        for (int c = 0; c < players.size(); c++) {
            ((Player)players.elementAt(c)).send(s);
        }
    }
    
    public void addPlayer() {
        // The list holds at most five entries.
        if (defaultlist.size() >= 5) return;
        String name = nameField.getText();
        String path = pathField.getText();
        if (name.equals("")) return;
        if (path.equals("")) return;
        stringstream ss = new stringstream(name);
        // Only the first word of the name is kept, so start can split the entry back at its first
        // space and treat the rest as the path.
        name = ss.gimmeStr();
        defaultlist.addElement(name+" "+path);
        playersList.setModel(defaultlist);
        nameField.setText("");
        pathField.setText("");
    }
    
    public void removePlayer() {
        if (playersList.getSelectedIndex()!=-1) {
            // Nothing happens when no row is selected, since the index is then -1.
            defaultlist.remove(playersList.getSelectedIndex());
        }
        
    }
    
    /**
     * Replaces the file with the text and returns true, or logs the error and returns false.
     */
    boolean write(String path,String text) {
        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(path));
            bw.write(text);
            bw.close();
            return true;
        }
        catch (Exception e) {
            Logger.getLogger(Window.class.getName()).log(Level.SEVERE, null, e);
            return false;
        }
    }
    
    /**
     * Returns an empty string on cancel, which clears the path field.
     */
    private String openFileDialog() {
        JFileChooser openFile = new JFileChooser();
        openFile.setSize(200, 200);
        openFile.setFileSelectionMode(JFileChooser.FILES_ONLY);
        int result = openFile.showOpenDialog(this);
        if (result == JFileChooser.CANCEL_OPTION) return "";
        return openFile.getSelectedFile().getPath();        
    }
    
    
    /**
     * Builds and lays out the widgets and wires their listeners. The defaults are map size 50,
     * food 10, largest snake 200 and 3D mode.
     */
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        playersList = new javax.swing.JList();
        nameField = new javax.swing.JTextField();
        pathField = new javax.swing.JTextField();
        searchBut = new javax.swing.JButton();
        addBut = new javax.swing.JButton();
        nameLab = new javax.swing.JLabel();
        pathLab = new javax.swing.JLabel();
        remBut = new javax.swing.JButton();
        startBut = new javax.swing.JButton();
        sizeField = new javax.swing.JTextField();
        mealField = new javax.swing.JTextField();
        grownField = new javax.swing.JTextField();
        mapsizeLab = new javax.swing.JLabel();
        mealLab = new javax.swing.JLabel();
        maxsnakeLab = new javax.swing.JLabel();
        progBar = new javax.swing.JProgressBar();
        treRad = new javax.swing.JRadioButton();
        dosRad = new javax.swing.JRadioButton();

        // Closing exits the program; the window listener first stops the player processes.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setBackground(new java.awt.Color(0, 102, 204));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jScrollPane1.setViewportView(playersList);

        nameField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nameFieldActionPerformed(evt);
            }
        });

        searchBut.setText("Search");
        searchBut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                searchButActionPerformed(evt);
            }
        });

        addBut.setText("Add");
        addBut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addButActionPerformed(evt);
            }
        });

        nameLab.setText("Name");

        pathLab.setText("Path");

        remBut.setText("Remove");
        remBut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                remButActionPerformed(evt);
            }
        });

        startBut.setText("Start");
        startBut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                startButActionPerformed(evt);
            }
        });

        sizeField.setText("50");
        sizeField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sizeFieldActionPerformed(evt);
            }
        });

        mealField.setText("10");

        grownField.setText("200");

        mapsizeLab.setText("Map Size");

        mealLab.setText("Meal");

        maxsnakeLab.setText("Max Snake Size");

        // The two radio buttons are not in a group, so their handlers below clear each other's
        // selection.
        treRad.setSelected(true);
        treRad.setText("3D Mode");
        treRad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                treRadActionPerformed(evt);
            }
        });

        dosRad.setText("2D Mode");
        dosRad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dosRadActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(35, 35, 35)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 243, GroupLayout.PREFERRED_SIZE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(layout.createSequentialGroup()
                                                .addComponent(pathField, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(searchBut, GroupLayout.DEFAULT_SIZE, 73, Short.MAX_VALUE))
                                            .addComponent(nameField, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)))
                                    .addGroup(layout.createSequentialGroup()
                                        .addGap(65, 65, 65)
                                        .addComponent(pathLab))
                                    .addGroup(layout.createSequentialGroup()
                                        .addGap(52, 52, 52)
                                        .addComponent(addBut)
                                        .addGap(20, 20, 20))
                                    .addGroup(layout.createSequentialGroup()
                                        .addGap(42, 42, 42)
                                        .addComponent(remBut))
                                    .addGroup(layout.createSequentialGroup()
                                        .addGap(28, 28, 28)
                                        .addComponent(nameLab))))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(startBut)
                                        .addGap(73, 73, 73)
                                        .addComponent(sizeField, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18)
                                        .addComponent(mealField, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18))
                                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                        .addComponent(mealLab)
                                        .addGap(41, 41, 41)))
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(maxsnakeLab)
                                    .addComponent(grownField, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)))
                            .addComponent(progBar, GroupLayout.DEFAULT_SIZE, 395, Short.MAX_VALUE)
                            .addComponent(treRad)
                            .addComponent(dosRad)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(177, 177, 177)
                        .addComponent(mapsizeLab)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(mapsizeLab)
                        .addGap(4, 4, 4))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(maxsnakeLab)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(mealLab)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(startBut)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(sizeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(mealField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(grownField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addComponent(progBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(19, 19, 19)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 187, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(nameLab)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pathLab)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(pathField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(searchBut))
                        .addGap(18, 18, 18)
                        .addComponent(addBut)
                        .addGap(18, 18, 18)
                        .addComponent(remBut)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(treRad)
                .addGap(18, 18, 18)
                .addComponent(dosRad)
                .addContainerGap(21, Short.MAX_VALUE))
        );
        pack();
    }

    private void nameFieldActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    private void remButActionPerformed(java.awt.event.ActionEvent evt) {
        removePlayer();
    }

    private void startButActionPerformed(java.awt.event.ActionEvent evt) {
        start();        
    }

    private void addButActionPerformed(java.awt.event.ActionEvent evt) {         
        addPlayer();
    }

    private void searchButActionPerformed(java.awt.event.ActionEvent evt) {
        pathField.setText(openFileDialog());
    }

    private void sizeFieldActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Stops the process of every player still in the list.
     */
    private void formWindowClosed(java.awt.event.WindowEvent evt) {
        for (int r = 0; r < players.size(); r++) {
            ((Player)players.elementAt(r)).kill();               
        }
    }

    /**
     * Stops the process of every player still in the list; with EXIT_ON_CLOSE this runs before the
     * program exits.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        for (int r = 0; r < players.size(); r++) {
            ((Player)players.elementAt(r)).kill();               
        }
    }

    private void treRadActionPerformed(java.awt.event.ActionEvent evt) {
        if (treRad.isSelected()) dosRad.setSelected(false);
    }

    private void dosRadActionPerformed(java.awt.event.ActionEvent evt) {
        if (dosRad.isSelected()) treRad.setSelected(false);
    }
    
    /**
     * Builds and shows the window on the event thread.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Window().setVisible(true);
            }
        });
    }
    
    /**
     * Widgets built in initComponents; start reads the three number fields, and run reads treRad
     * to pick the viewer.
     */
    private javax.swing.JButton addBut;
    private javax.swing.JRadioButton dosRad;
    private javax.swing.JTextField grownField;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel mapsizeLab;
    private javax.swing.JLabel maxsnakeLab;
    private javax.swing.JTextField mealField;
    private javax.swing.JLabel mealLab;
    private javax.swing.JTextField nameField;
    private javax.swing.JLabel nameLab;
    private javax.swing.JTextField pathField;
    private javax.swing.JLabel pathLab;
    private javax.swing.JList playersList;
    private javax.swing.JProgressBar progBar;
    private javax.swing.JButton remBut;
    private javax.swing.JButton searchBut;
    private javax.swing.JTextField sizeField;
    private javax.swing.JButton startBut;
    private javax.swing.JRadioButton treRad;
    
}
