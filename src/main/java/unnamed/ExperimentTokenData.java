/*
 * Immutable value pairing experiment tokens with a config package name, compared and hashed by
 * both fields.
 */
package unnamed;

import com.google.common.base.Objects;

/** A tuple containing the ExperimentTokens and the package name used to look up the config. */
public final class ExperimentTokenData {
   private final ExperimentTokens experimentToken;
   private final String configPackageName;

   public ExperimentTokenData(ExperimentTokens experimentToken, String configPackageName) {
      this.experimentToken = experimentToken;
      this.configPackageName = configPackageName;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof ExperimentTokenData)) {
         return false;
      }
      ExperimentTokenData other = (ExperimentTokenData) obj;
      // Both fields must match; Objects.equal compares with equals and lets two nulls match.
      if (!Objects.equal(experimentToken, other.experimentToken)) {
         return false;
      }
      if (!Objects.equal(configPackageName, other.configPackageName)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Combines both field hashes so equal instances hash equally; for example, token hash 2 and
      // name hash 3 give 31 * 2 + 3 = 65.
      return 31 * experimentToken.hashCode() + configPackageName.hashCode();
   }

   @Override
   public final String toString() {
      return "ExperimentTokenData(experimentToken=" + experimentToken + ", configPackageName=" + configPackageName + ")";
   }
}
