package api.body

import b4.c_2

class PersonsCountBody {

    @c_2("persons_count")
    var personsCount: Int = 0
}
