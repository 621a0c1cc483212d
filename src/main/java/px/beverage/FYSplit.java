package px.beverage;

/**
 * The L suffix is required because this literal is outside int range and would not compile as an
 * int.
 */
public class FYSplit {
    
    long millis = 1680287400000L; 
}
