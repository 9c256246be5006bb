/*
 * Contract for a logging back end: four levels with and without a tag, an error variant that
 * carries a throwable, and configure, which Logger.init calls with the built Config.
 */
package com.base.clog;

public interface LogDelegate {
    public void info(String m);  
    public void warn(String m);  
    public void error(String m);  
    public void debug(String m);  
    public void info(String tag, String m);  
    public void warn(String tag, String m);  
    public void error(String tag, String m);  
    public void debug(String tag, String m);  
    public void error(String tag, String m, Throwable throwable);
    public void configure(Logger.Config config);
}
