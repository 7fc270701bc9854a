package app.lint

val findingType = object : N5.a_2.a_3<ConfigurableFinding>() {}
