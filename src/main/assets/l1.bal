# layout L1: the table colour; it holds no views (each screen adds its views in code)
color=#006400
