/*
 * Computes 1..n sums three ways, searches an array, counts down and computes a factorial, with
 * main printing each result.
 */
package com.ralnevan.acto.viewmodel

fun main(args: Array<String>) {
    println(findSum(5))
    println(findSum2(5))
    println(findSum3(5))

    println(linearSearch(arrayOf(2,4,5,1,9,12,45,23,3), 46))
    printFromNto1(20)

    print("\n" + printFactorial(5))
}


fun findSum(input: Int): Int{
    // Multiplying before dividing keeps this exact, since consecutive integers give an even
    // product: 5 gives 30 / 2 = 15.
    return (input *  (input + 1) / 2 )
}

//tc - O(input)
fun findSum2(input: Int): Int{
    var sum = 0
    for(i in 0 .. input){
        sum = sum + i
    }
    return sum
}

//tc - O(input**2)
fun findSum3(input: Int): Int{
    var count = 0
    for(i in 1 .. input){
        // The inner loop runs i times, so count ends at 1+2+...+input.
        for(j in 1 .. i){
            count++
        }
    }
    return count
}


//linear search tc - O(n), space comp - O(1)
fun linearSearch(array: Array<Int>, k: Int): Int{
    val pos: Int? = array.indices.find {
        array[it] == k
    }
    // When k is absent, find gives null, which becomes -1.
    return pos ?: -1
}

fun printFromNto1(n: Int){
    if(n < 1){
        return
    }
    print("$n ")
    printFromNto1(n - 1)
}

fun printFactorial(n: Int): Int{
    if(n == 0 || n == 1){
        return 1
    }

    return n * printFactorial(n - 1)
}
