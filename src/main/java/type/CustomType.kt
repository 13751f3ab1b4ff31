/*
 * Maps the GraphQL scalars DateTime and ID to the class names Apollo uses for them.
 */
package type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
  DATETIME {
    override fun typeName(): String = "DateTime"

    override fun className(): String = "org.threeten.bp.OffsetDateTime"
  },

  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  }
}
