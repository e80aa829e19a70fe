/**
 * Splits a line into tokens separated by single spaces. pos is the index of the space just before
 * the next token, and starts at -1.
 */
public class stringstream{
    String s;
    int pos = -1;
    public stringstream(String S){
        String SS = "";
        //Eliminar Caracteres desconocidos y Espacios Repetidos.
        for (int i = 0; i < S.length() ; i++) {
            if (S.charAt(i) == '\r') {
                // Treats "\r" as the start of "\r\n": the next character is skipped and one space
                // is written in place of the pair.
                i++;
                SS += " ";
            }else if (S.charAt(i) == '\n') {
                SS += " ";
            }else if (S.charAt(i) == ' ') {
                for ( ; i < S.length() && S.charAt(i) == ' ' ; i++);
                i--;
                SS += " ";
            }
            else SS += S.charAt(i);
        }
        S = "";
        for (int i = 0; i < SS.length() ; i++) {
            if(SS.charAt(i) == ' ') {
                for ( ; i < SS.length() && SS.charAt(i) == ' ' ; i++);
                i--;
                S += " ";
            }
            else S += SS.charAt(i);
        }
        
        // Spaces at the ends are dropped first, so only this one is left at the end.
        // The trailing space marks the end of the last token. For example, "3 4" becomes "3 4 ":
        // the first gimmeInt gives 3 and sets pos to 1, and the second gives 4 and sets pos to 3.
        s = S.trim()+" ";
    }
    
    public boolean Empty(){
        // The trailing space holds no token, so a line with none is empty from the start.
        if (pos + 1 >= s.length() - 1) return true;
        return false;
    }
    
    public int gimmeInt(){
        return Integer.parseInt(s.substring(pos+1,pos = s.indexOf(" ",pos+1)));
    }
    
    public float gimmeFloat(){
        return Float.parseFloat(s.substring(pos+1,pos = s.indexOf(" ",pos+1)));
    }
    
    public double gimmeDouble(){
        return Double.parseDouble(s.substring(pos+1,pos = s.indexOf(" ",pos+1)));
    }
    
    public String gimmeStr(){
        return s.substring(pos+1,pos = s.indexOf(" ",pos+1));
    }
    
    public String gimmeStrtoEnd(){
        // Returns everything left, without the trailing space.
        return s.substring(pos + 1, s.length() - 1);                
    }
    
    public void Next(){
        pos = s.indexOf(" ",pos+1);
    }
    
    /**
     * Moves pos back to the space before the token just read.
     */
    public void Back(){
        pos--;//borrar espacio
        while (pos >= 0 && s.charAt(pos) != ' ') pos--;   
    }
}
