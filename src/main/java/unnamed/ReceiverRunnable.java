/*
 * Reads length-prefixed DockResponse messages from the receiver's pipe in a loop and routes each
 * one by stream id. A response whose id matches a registered stream goes to that stream. Otherwise
 * the dispatcher's classifiers decide its type, and the client registered for that type gets a new
 * MessageStream before the response is delivered. The loop ends at end of input, when
 * stopRequested is set before the next message, or at the first read or parse error, which stops
 * the whole reader rather than skipping one message.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.util.Iterator;

final class ReceiverRunnable implements Runnable {

  private final PipedInputStream input;

  public ReceiverRunnable(ProtobufReceiver receiver, PipedInputStream input) {
    this.receiver = receiver;
    this.input = input;
  }

  @Override
  public final void run() {
    try {
      ProtobufReceiver.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/ProtobufReceiver$ReceiverRunnable", "run", 109, "ProtobufReceiver.java").log(
          "ReceiverRunnable: Starting.");
      // stopRequested is checked only between messages, not during a blocking read.
      while (!receiver.stopRequested.get()) {
        ProtobufReceiver.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/ProtobufReceiver$ReceiverRunnable", "run", 111, "ProtobufReceiver.java").log(
            "ReceiverRunnable: Queuing for data.");
        InputStream in = input;
        MessageLite defaultInstance = DockResponse.DEFAULT_INSTANCE;
        ExtensionRegistryLite extensions = ExtensionRegistryLite.EMPTY;
        MessageLite message;
        // Reads one length-delimited message; null when the stream has ended.
        parse: {
          int size;
          readSize: {
            try {
              // The first byte of the prefix; -1 here means the input ended cleanly between
              // messages, which ends the loop.
              size = in.read();
              if (size == -1) {
                message = null;
                break parse;
              }
              // The length is a base-128 varint, low seven bits first. For example, bytes 0xAC
              // 0x02 give 0x2C | (0x02 << 7) = 44 + 256 = 300, while a single byte below 0x80 is
              // the length itself.
              if ((size & 0x80) != 0) {
                // Varint length prefix spanning several bytes.
                size &= 0x7f;
                int shift;
                // Continuation bytes at shifts 7, 14, 21 and 28 fill the int; end of input partway
                // through the prefix is a truncated message.
                for (shift = 7; shift < 32; shift += 7) {
                  int next = in.read();
                  if (next == -1) {
                    throw InvalidProtocolBufferException.truncatedMessage();
                  }
                  size |= (next & 0x7f) << shift;
                  if ((next & 0x80) == 0) {
                    break readSize;
                  }
                }
                // Bytes beyond 32 bits are skipped.
                for (; shift < 64; shift += 7) {
                  int next = in.read();
                  if (next == -1) {
                    throw InvalidProtocolBufferException.truncatedMessage();
                  }
                  if ((next & 0x80) == 0) {
                    break readSize;
                  }
                }
                // Ten bytes in all with no terminating byte, reaching shift 63, make the prefix
                // malformed.
                throw InvalidProtocolBufferException.malformedVarint();
              }
            } catch (InvalidProtocolBufferException e) {
              // Errors raised from the stream itself are wrapped anew, and other IOExceptions
              // become InvalidProtocolBufferException, which is itself an IOException and so
              // reaches the outer catch.
              if (e.thrownFromStream) {
                throw new InvalidProtocolBufferException(e);
              }
              throw e;
            } catch (IOException e) {
              throw new InvalidProtocolBufferException(e);
            }
          }
          // LimitedInputStream caps reads at size bytes, so parsing stops at this message's end
          // and leaves the next prefix unread.
          CodedInputStream codedInput = CodedInputStream.fromStream(new LimitedInputStream(in, size));
          // A mutable instance is filled by the schema and then made immutable; a protocol error
          // found as the cause of another exception is rethrown directly.
          message = defaultInstance.newMutableInstance();
          try {
            Schema schema = Protobuf.INSTANCE.schemaFor(message);
            schema.mergeFrom(message, CodedInputStreamReader.forInput(codedInput), extensions);
            schema.makeImmutable(message);
          } catch (InvalidProtocolBufferException e) {
            throw e.thrownFromStream ? new InvalidProtocolBufferException(e) : e;
          } catch (UninitializedMessageException e) {
            throw e.asInvalidProtoException();
          } catch (IOException e) {
            if (e.getCause() instanceof InvalidProtocolBufferException) {
              throw (InvalidProtocolBufferException) e.getCause();
            }
            throw new InvalidProtocolBufferException(e);
          } catch (RuntimeException e) {
            if (e.getCause() instanceof InvalidProtocolBufferException) {
              throw (InvalidProtocolBufferException) e.getCause();
            }
            throw e;
          }
          try {
            // Requires the parse to have ended at the end of input rather than at an end-group
            // tag.
            codedInput.checkLastTag(0);
          } catch (InvalidProtocolBufferException e) {
            throw e;
          }
        }
        MessageLite.checkInitialized(message);
        DockResponse response = (DockResponse) message;
        if (response == null) {
          ProtobufReceiver.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/ProtobufReceiver$ReceiverRunnable", "run", 114, "ProtobufReceiver.java").log(
              "ReceiverRunnable: Reached end of stream.");
          return;
        }
        ProtobufReceiver.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/ProtobufReceiver$ReceiverRunnable", "run", 117, "ProtobufReceiver.java").log(
            "ReceiverRunnable: Received a response.");
        MessageStream stream;
        Dispatcher dispatcher;
        // The stream map and the dispatcher are read together under the receiver's lock, then used
        // outside it, so stream handlers run without that lock held.
        synchronized (receiver) {
          stream = (MessageStream) receiver.streams.get(response.streamId);
          dispatcher = receiver.dispatcher;
        }
        if (stream != null) {
          ProtobufReceiver.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/ProtobufReceiver", "newResponse", 83, "ProtobufReceiver.java").log(
              "Message belongs to existing stream.");
          stream.newResponse(response);
          continue;
        }
        ProtobufReceiver.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/ProtobufReceiver", "newResponse", 90, "ProtobufReceiver.java").log(
            "Message belongs to new stream.");
        if (dispatcher == null) {
          ProtobufReceiver.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/ProtobufReceiver", "newResponse", 92, "ProtobufReceiver.java").log(
              "No handler, ignoring new response with ID: %s", response.streamId);
          continue;
        }
        // The first classifier that recognises the response decides its type.
        ResponseTypeResult type = dispatcher.primaryClassifier.classify(response);
        Iterator iterator = dispatcher.classifiers.iterator();
        while (iterator.hasNext()) {
          ResponseClassifier classifier = (ResponseClassifier) iterator.next();
          if (type.present) {
            break;
          }
          type = classifier.classify(response);
        }
        if (!type.present) {
          Dispatcher.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/Dispatcher", "onNewResponse", 56, "Dispatcher.java").log(
              "Unable to identify type of response.");
        } else {
          Object responseType = type.value;
          // Client lookup, stream creation and first delivery all happen under the dispatcher's
          // lock, so a client's onMessage runs while that lock is held; continue releases it on
          // the way out.
          synchronized (dispatcher) {
            if (!dispatcher.clients.containsKey(responseType)) {
              Dispatcher.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/Dispatcher", "onNewResponse", 63, "Dispatcher.java").log(
                  "No client for type %s", responseType);
              continue;
            }
            // The new stream shares the receiver and transmitter of the dispatcher's connection
            // and takes the response's stream id.
            MessageStream newStream = new MessageStream(dispatcher.dockCommunication.receiver, dispatcher.dockCommunication.transmitter, response.streamId);
            ((MessageClient) dispatcher.clients.get(responseType)).onMessage(newStream);
            // The new stream gets its first response only after its client has received it through
            // onMessage.
            newStream.newResponse(response);
          }
        }
      }
    } catch (IOException e) {
      // Errors after stop, such as those from the closed input, are not logged; either way the
      // reader ends here.
      if (!receiver.stopped) {
        ErrorLogger.logWithCause(ProtobufReceiver.logger.atWarning(), "Error reading data.",
            "com/google/android/apps/nest/dockmanager/app/device/ProtobufReceiver$ReceiverRunnable", "run", '|', "ProtobufReceiver.java",
                e);
      }
    }
  }

  final ProtobufReceiver receiver;
}
