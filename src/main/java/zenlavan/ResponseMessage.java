package zenlavan;

import com.ib.jolt.ref.contract.ContractID;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import calvarel.Directory;

/**
 * Class is used by zenlavan framework to parse user response
 * to Binary content (contentType: application/octet-stream) into InputStreams
 * stored in a list. It supports also verification
 * of content-length and header extraction.
 */
public class ResponseMessage {

  /**
   * ids_ and parts_ are parallel: the same index refers to one part.
   */
  private ArrayList<ContractID> ids_ = null;
  private ArrayList<InputStream> parts_ = null;

  private static final boolean SUPPORT_LENGTH_CHECK = true;
  // state of the machine in parsing phase
  private static final byte NONE = 0;
  private static final byte HEADER = 1;
  private static final byte BODY = 2;
  // current state of the state machine
  private int state_ = NONE;
  // boundary of parts
  private byte[] boundary_ = null;

  /**
   * Creates a new <code>ResponseMessage</code> instance.
   *
   * @param input an <code>byte[]</code> content of whole HTTP response
   * @param boundary a <code>byte[]</code> boundary of parts
   */
  public ResponseMessage (byte[] input, byte[] boundary) {
    ids_ = new ArrayList<ContractID>();
    parts_ = new ArrayList<InputStream>();
    boundary_ = boundary;

    // start position of complete data part
    int index = 0;
    // length of current data
    int position = 0;
    // conid of content
    int conid = -1;
    // content length (depends on usage of fixed headers)
    int contentLength = 0;
    // length of the framing counted in position besides the data itself
    int separatorLength = boundary.length + 3;
    /* state machine runs chars in input */
    for (int i = 0, m = input.length; i<m; i++) {

      /* worry only if there is a change in state */
      switch(state_) {
        /* state 'NONE' - looking for first boundary */
        case NONE:
          // position counts bytes from index. isDelimiter checks whether "--" plus the boundary
          // ends at the current byte.
          if (isDelimiter(input, index, position)) {
            state_ = HEADER;
            position = 0;
            // The next region starts just after the boundary's last byte.
            index = i+1;
            continue;
          }
          /* elsewhere just push position forward */
          position += 1;
          break;
        /* state 'HEADER' - looking for data header */
        case HEADER:
          /* if headers ended state is BODY */
          if (getNewLinesNo(input, index, position) == 2) {
            /* extract headers */
            String header = null;
            try {
              header = new String(input, index, position, "");
            } catch(UnsupportedEncodingException e) {
              header = new String(input, index, position);
            }
            if (header != null) {
              // 11 and 15 are the lengths of "Content-ID:" and "Content-Length:". Each value runs
              // to the next '\r', or to the header end, and is trimmed.
              int line = header.indexOf("Content-ID:")+11;
              int end = header.indexOf('\r', line);
              try {
                conid = Integer.parseInt(header.substring(line,
                      end>-1?end:header.length()).trim());
                if (SUPPORT_LENGTH_CHECK){
                  line = header.indexOf("Content-Length:")+15;
                  end = header.indexOf('\r', line);
                  contentLength = Integer.parseInt(header.substring(line,
                        end>-1?end:header.length()).trim());
                }
              } catch(NumberFormatException e) {
                // incorrect header
                Directory.getInstance().getIaAdapter().logMessage("Problem " +
                    "with header: " + header);
                // A header that does not parse returns the machine to NONE. That part's data is
                // not stored, and scanning resumes at the next delimiter.
                state_ = NONE;
                continue;
              }
            }
            // Reached only once getNewLinesNo sees "\r\n\r\n" ending at the current byte, the
            // blank line after the headers.
            state_ = BODY;
            position = 0;
            index = i+1;
            continue;
          }
          position += 1;
          break;
        /* state 'BODY' - looking for the end of BODY */
        case BODY:

          if ( isDelimiter(input, index, position) ) {
            if (SUPPORT_LENGTH_CHECK) {
              /* get real content length */
              int realLength = position - separatorLength;
              /* verify lengths */
              if (contentLength!=realLength) {
                /* 
                  when length is shorter then expected
                  ignore wrong delimiter detection and move
                 */
                Directory.getInstance().getIaAdapter().logMessage(
                    "Warn: theoretical and real content length are different: " +
                    contentLength + "!=" + realLength + "(conid=" + conid + ")");
                // When the declared length is larger, the matched boundary is taken as data and
                // the body scan goes on.
                if (contentLength>realLength) {
                  position += 1;
                } else {
                  /* when there is detection of not expected delimiter
                   * skip current state
                   */
                  // When the declared length is smaller, the part is dropped. The matched boundary
                  // opens the next part, so its headers are read next.
                  state_ = HEADER;
                  position = 0;
                  index = i+1;
                  conid = -1;
                }
                continue;
              }
            }
            // A part no longer than its framing is recorded with a null stream, so its ContractID
            // still appears.
            if (position > separatorLength) {
              /* copy data to stream */
              byte[] data = new byte[position-separatorLength];
              for (int d=0, o=index; d<data.length; d++, o++){
                data[d] = input[o];
              }
              // if error is returned causing id -1 to be registered we
              // do not want to register contract risk measures
              if (conid > -1) {
                // A conid of -1 means no Content-ID was parsed for this part, so nothing is
                // recorded.
                pushPart(new ContractID(conid), new ByteArrayInputStream(data));
              }
            } else {
              /* empty data */
              pushPart(new ContractID(conid), null);
            }
            // The next part's headers follow its boundary directly, so the state returns to HEADER
            // rather than NONE.
            state_ = HEADER;
            position = 0;
            index = i+1;
            conid = -1;
            continue;
          }
          position += 1;
      }
    }
  }

  /**
   * Returns number of parts contained in this response
   *
   */
  public int getPartNo() {
    return parts_.size();
  }

  /**
   * Returns InputStream for part, which tries to fulfill the request a for given contractID
   *
   * @param part a <code>int</code> the number of part
   * @return an <code>InputStream</code> stream representation of given part
   */
  public InputStream getBinaryStream(int part) {
    // May be null for an empty part. Parts are kept in the order they appear in the response.
    return parts_.get(part);
  }

  /**
   * Returns the ContractID of the given part
   */
  public ContractID getContractID(int part) {
    return ids_.get(part);
  }

  /**
   * Internal method for storing parts into list
   */
  private void pushPart(ContractID conid, InputStream is) {
    ids_.add(conid);
    parts_.add(is);
  }

  /**
   * Method returns true when end of Part, which is not incoming data is reached
   */
  private boolean isDelimiter(byte[] buffer, int index, int position) {
    /* minimal length that could be considered as Part */
    if (position<(boundary_.length+1)) return false;
    /* now verify that end is really there */
    position = index+position;
    // For boundary "XY" (b=2) ending at p, this checks '-' at p-3 and p-2, then 'X' at p-1 and 'Y'
    // at p. The minimum position b+1 keeps the first dash at or after index.
    int b = boundary_.length;
    boolean delimiter = buffer[position - (b + 1)]=='-' && buffer[position - b]=='-';
    if (delimiter) {
      for (int i = 0, m = b, c = b - 1; i<m; i++, c--) {
        delimiter = delimiter && (buffer[position - c]==boundary_[i]);
        if (!delimiter) return false;
      }
    }
    return delimiter;
  }

  /**
   * Returns number of new lines 0-2
   */
  private int getNewLinesNo(byte[] buffer, int index, int position) {
    /* minimal length that could contain new line indication */
    if (position<1) return 0;
    /* in this case new line could have happened only in previous line */
    if (position==1||position==2) {
      position = index+position;
      // Only one "\r\n" pair fits this close to index, so at most 1 is returned.
      return buffer[position-1]=='\r' && buffer[position]=='\n' ? 1 : 0;
    }
    position = index+position;
    int i = 0;
    // Counts the "\r\n" pair just before the one ending at the current byte. A result of 2 marks
    // the end of the headers.
    if (buffer[position-3]=='\r' && buffer[position-2]=='\n') {
      ++i;
    }
    if (buffer[position-1]=='\r' && buffer[position]=='\n') {
      ++i;
    }
    return i;
  }
}
