package bean;

/**
 * Bean.
 * Holds the time at which it was created, so a scope that kept it shows an older time.
 */
public class Bean
  {

        public long time;

        public long getTime()
          {
            return time;
          }
        public void setTime(long time)
          {
            this.time = time;
          }
    }
